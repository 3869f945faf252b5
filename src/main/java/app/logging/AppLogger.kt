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
}
