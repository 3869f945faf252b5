/*
 * Reports whether the device's active network is connected or connecting, asking the system's
 * connectivity service through the app's context.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import com.garvonex.daldavex.app.App

object NetworkUtils {
    @JvmStatic
    fun isNetworkAvailable(): Boolean {
        val connectivityManager = App.appContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // With no active network the answer is false.
        return networkInfo?.isConnectedOrConnecting ?: false
    }
}
