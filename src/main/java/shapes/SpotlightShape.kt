package shapes

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF

/** The spotlight's hole: a rectangle of [height] by [width] with corners of [radius], centred on a point. */
class SpotlightShape(val height: Float, val width: Float, val radius: Float) {
    fun draw(canvas: Canvas, point: PointF, paint: Paint) {
        val rect = RectF(point.x - width / 2, point.y - height / 2, point.x + width / 2, point.y + height / 2)
        canvas.drawRoundRect(rect, radius, radius, paint)
    }
}
