package app.util

import android.app.Activity
import android.content.Intent

/**
 * Shares the app: a plain-text message of the prefix and the
 * app's store page, offered through the system chooser under the title.
 */
object ShareIntent {
    @JvmStatic
    fun share(activity: Activity, title: String, prefix: String) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, prefix + " https://play.google.com/store/apps/details?id=" + activity.packageName)
        activity.startActivity(Intent.createChooser(intent, title))
    }
}
