package app.logging

import android.util.Log
import com.mikepenz.iconics.utils.size
import com.garvonex.daldavex.app.manager.CrashlyticsManager

/** The app's log; errors are also sent to the crash reporter. */
object AppLogger {
    private const val TAG = "AppLogger"

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun info(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun logInfo(message: String) = info(message)

    @JvmStatic
    fun logException(e: Throwable) {
        Log.e(TAG, e.message, e)
    }

    @JvmStatic
    fun warn(message: String) {
        Log.w(TAG, message)
    }

    @JvmStatic
    fun error(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun reportError(message: String) {
        error(message)
        CrashlyticsManager.logException(Exception(message))
    }

    /** Sets an icon's size in dp. */
    @JvmStatic
    fun setSizeDp(icon: com.mikepenz.iconics.IconicsDrawable, sizeDp: Int) {
        icon.size = com.mikepenz.iconics.IconicsSize.dp(sizeDp)
    }

    /** Height that keeps the drawable's aspect ratio at the given width. */
    @JvmStatic
    fun getScaledHeight(context: android.content.Context, resId: Int, width: Int): Int {
        val options = android.graphics.BitmapFactory.Options().apply { inJustDecodeBounds = true }
        android.graphics.BitmapFactory.decodeResource(context.resources, resId, options)
        if (options.outWidth <= 0) return width
        return (width.toLong() * options.outHeight / options.outWidth).toInt()
    }

    /** Decodes the drawable scaled to the given size; null when it is not a bitmap. */
    @JvmStatic
    fun decodeScaledBitmap(res: android.content.res.Resources, resId: Int, width: Int, height: Int): android.graphics.Bitmap? {
        val bitmap = android.graphics.BitmapFactory.decodeResource(res, resId) ?: return null
        if (width <= 0 || height <= 0) return bitmap
        return android.graphics.Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    /**
     * How many active habits the free tier keeps: remote config max_free_habits_with_version lists
     * "version:limit" pairs, newest first; a user gets the limit of the newest version not after the
     * one first installed. With no known install version, the newest limit applies.
     */
    @JvmStatic
    fun freeHabitsLimit(): Int {
        val pairs = app.backup.RemoteConfigManager.getString("max_free_habits_with_version")
            .split(",").mapNotNull { entry ->
                val parts = entry.trim().split(":")
                val limit = parts.getOrNull(1)?.trim()?.toIntOrNull() ?: return@mapNotNull null
                parts[0].trim() to limit
            }
        val installed = com.garvonex.daldavex.app.manager.Preferences.firstInstalledVersionName
            ?: return pairs.firstOrNull()?.second ?: 0
        fun parts(version: String) = version.split(".").map { it.toIntOrNull() ?: 0 }
        fun notAfter(a: String, b: String): Boolean {
            val x = parts(a); val y = parts(b)
            for (i in 0 until maxOf(x.size, y.size)) {
                val d = x.getOrElse(i) { 0 } - y.getOrElse(i) { 0 }
                if (d != 0) return d < 0
            }
            return true
        }
        return (pairs.firstOrNull { notAfter(it.first, installed) } ?: pairs.lastOrNull())?.second ?: 0
    }
}
