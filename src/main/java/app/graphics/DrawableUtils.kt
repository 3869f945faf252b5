package app.graphics

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

/** Drawable helpers that the pickers share. */
object DrawableUtils {
    /** Tints the drawable with one colour; mutate() it first to keep other users of it untouched. */
    @JvmStatic
    fun tint(drawable: Drawable, color: Int) = DrawableCompat.setTint(drawable, color)
}
