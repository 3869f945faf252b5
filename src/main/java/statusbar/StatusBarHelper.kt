/*
 * Writes the given colour int directly to the activity window's status bar.
 */
package statusbar

import android.app.Activity

object StatusBarHelper {
    @JvmStatic
    fun setColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }
}
