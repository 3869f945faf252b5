package drawables

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable

/**
 * A bottom-bar tab's placeholder art: the tab's [shape] (its selector) above its [label], the tab's
 * name in the app's language, drawn in the colour that [labelColors] give the tab's state.
 */
class BottomBarItemDrawable(
    private val shape: Drawable,
    private val label: CharSequence,
    private val labelColors: ColorStateList
) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        typeface = Typeface.DEFAULT_BOLD
    }
    private var labelAlpha = 255

    override fun isStateful() = true

    override fun onStateChange(state: IntArray): Boolean {
        shape.state = state
        return true
    }

    // The shape takes the upper two fifths, 1.8 times as wide as it is high; the label the rest.
    override fun onBoundsChange(bounds: Rect) {
        val height = bounds.height() * 2 / 5
        val width = height * 9 / 5
        shape.setBounds(bounds.centerX() - width / 2, bounds.top, bounds.centerX() + width / 2, bounds.top + height)
    }

    override fun draw(canvas: Canvas) {
        shape.draw(canvas)
        paint.textSize = bounds.height() / 3f
        // A longer name is made smaller to keep within the tab
        val width = paint.measureText(label, 0, label.length)
        if (width > bounds.width()) paint.textSize *= bounds.width() / width
        paint.color = labelColors.getColorForState(state, labelColors.defaultColor)
        paint.alpha = paint.alpha * labelAlpha / 255
        canvas.drawText(label, 0, label.length, bounds.exactCenterX(), bounds.bottom - paint.descent(), paint)
    }

    override fun setAlpha(alpha: Int) {
        shape.alpha = alpha
        labelAlpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        shape.colorFilter = colorFilter
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
