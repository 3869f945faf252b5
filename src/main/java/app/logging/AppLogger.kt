package app.logging

import android.util.Log
import com.mikepenz.iconics.utils.size
import com.garvonex.daldavex.app.manager.CrashlyticsManager

/** The app's log; errors are also sent to the crash reporter. */
object AppLogger {
    private const val TAG = "AppLogger"

    /** The click animation of [view] over [duration] ms (it shrinks a little and comes back), then [onEnd]. */
    @JvmStatic
    fun animateClick(view: android.view.View, duration: Long, onEnd: () -> Any?) {
        view.animate().scaleX(0.95f).scaleY(0.95f).setDuration(duration / 2).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(duration / 2).withEndAction { onEnd() }
        }
    }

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

    /** Plays a Lottie animation for [duration]; [onEnd] runs then. */
    @JvmStatic
    fun playAnimation(view: com.airbnb.lottie.LottieAnimationView, duration: Long, onEnd: Runnable?) =
        app.coroutine.core.ViewUtils.pulse(view, duration, onEnd)

    /** Sets an icon's size from a dimension resource. */
    @JvmStatic
    fun setSizeRes(icon: com.mikepenz.iconics.IconicsDrawable, resId: Int) {
        icon.size = com.mikepenz.iconics.IconicsSize.res(resId)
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
     * The most active habits a free user keeps. The remote setting max_free_habits_with_version
     * lists "version:limit" pairs, newest version first ("1.5.0:2,1.0.9:3,1.0.0:4"); the first
     * version not newer than the one this install began with gives the limit, so early installs
     * keep their larger limit. An unknown first version takes the newest pair's limit.
     */
    /** Hides the view [delay] ms from now; [onEnd] runs then. */
    @JvmStatic
    fun hideAfterDelay(view: android.view.View, delay: Long, onEnd: Runnable?) {
        view.postDelayed({ view.visibility = android.view.View.GONE; onEnd?.run() }, delay)
    }

    @JvmStatic
    fun freeHabitsLimit(): Int {
        val pairs = app.backup.RemoteConfigManager.getString("max_free_habits_with_version")
            .split(',').mapNotNull { pair ->
                val parts = pair.trim().split(':')
                parts.getOrNull(1)?.trim()?.toIntOrNull()?.let { parts[0].trim() to it }
            }
        val installed = com.garvonex.daldavex.app.manager.Preferences.firstInstalledVersionName
            ?: return pairs.firstOrNull()?.second ?: 0
        fun parts(version: String) = version.split('.').map { it.toIntOrNull() ?: 0 }
        fun notNewer(version: String): Boolean {
            val a = parts(version); val b = parts(installed)
            for (i in 0 until maxOf(a.size, b.size)) {
                val x = a.getOrElse(i) { 0 }; val y = b.getOrElse(i) { 0 }
                if (x != y) return x < y
            }
            return true
        }
        return (pairs.firstOrNull { notNewer(it.first) } ?: pairs.lastOrNull())?.second ?: 0
    }
}
