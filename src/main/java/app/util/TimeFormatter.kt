package app.util

import android.content.res.Resources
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

    /** Lets the window draw the status bar background, so the screen's status bar colour shows. */
    @JvmStatic
    fun setupWindow(window: Window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }
}
