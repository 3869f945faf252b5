package app.util

import android.app.Activity
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.Size
import android.view.Window
import android.view.WindowManager

/** Screen and window helpers. */
object TimeFormatter {
    /** The display size in pixels. */
    @JvmStatic
    fun getScreenSize(): Size {
        val metrics = Resources.getSystem().displayMetrics
        return Size(metrics.widthPixels, metrics.heightPixels)
    }

    /** The density bucket of the activity's screen, such as "xxhdpi". */
    @JvmStatic
    fun getScreenDensity(activity: Activity): String = when (activity.resources.displayMetrics.densityDpi) {
        in 0..DisplayMetrics.DENSITY_LOW -> "ldpi"
        in 0..DisplayMetrics.DENSITY_MEDIUM -> "mdpi"
        in 0..DisplayMetrics.DENSITY_HIGH -> "hdpi"
        in 0..DisplayMetrics.DENSITY_XHIGH -> "xhdpi"
        in 0..DisplayMetrics.DENSITY_XXHIGH -> "xxhdpi"
        else -> "xxxhdpi"
    }

    /** Lets the window draw the status bar background, so the screen's status bar colour shows. */
    @JvmStatic
    fun setupWindow(window: Window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }
}
