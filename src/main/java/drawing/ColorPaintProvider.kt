/*
 * Supplies a new Paint on each call, colored with the color resource resolved against the given
 * activity.
 */
package drawing

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import androidx.core.content.ContextCompat

class ColorPaintProvider(
    activity: Activity,
    val colorResId: Int
) : () -> Paint {
    val context: Context = activity

    override fun invoke(): Paint = Paint().apply {
        color = ContextCompat.getColor(context, colorResId)
    }
}
