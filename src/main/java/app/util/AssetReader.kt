package app.util

import android.content.Context
import app.logging.AppLogger

/** Reads the app's bundled files (src/main/assets). */
object AssetReader {
    /** The file's text, or null when there is no such file. */
    @JvmStatic
    fun readAsset(context: Context, fileName: String): String? = try {
        context.assets.open(fileName).bufferedReader().use { it.readText() }
    } catch (e: java.io.IOException) {
        AppLogger.log("No asset $fileName: $e")
        null
    }
}
