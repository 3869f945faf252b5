/*
 * Adapts one callback to several event sources, choosing by kind how to cast the incoming value
 * and what to pass on. Kind 0 also stores the offerings in OffersManager, and kinds 2 and 3 log
 * connectivity. Any kind not listed treats the value as a Throwable and transforms it through the
 * callback.
 */
package app.backup

import android.net.NetworkInfo
import android.view.View
import app.logging.Logger
import com.garvonex.daldavex.model.data.Language
import com.garvonex.daldavex.model.enums.RepetitionUnit
import com.revenuecat.purchases.Offerings

// Dispatches the received value to the callback in a way chosen by kind.
class CallbackDispatcher(private val kind: Int, private val callback: (Any?) -> Any?) : Function1<Any?, Any?> {
    override operator fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val offerings = value as Offerings
                OffersManager.offerings = offerings
                Logger.info("Offers: fetched successfully from Google Play!")
                callback(offerings)
                Unit
            }
            1 -> {
                val view = value as View
                callback(view)
                Unit
            }
            2 -> {
                val isConnected = value as Boolean?
                Logger.info("isConnectedToInternet = $isConnected")
                callback(isConnected!!)
                Unit
            }
            3 -> {
                val connectivity = value as i4.b_2
                Logger.info("it.state() = ${connectivity.a}")
                // true when connected, null while the connection is still being set up, false otherwise
                when (connectivity.a) {
                    NetworkInfo.State.CONNECTED -> callback(true)
                    NetworkInfo.State.CONNECTING -> callback(null)
                    else -> callback(false)
                }
                Unit
            }
            5 -> {
                val view = value as View
                callback(view.tag as RepetitionUnit)
                Unit
            }
            else -> {
                val throwable = value as Throwable
                try {
                    // The callback must return a Throwable; a non-Throwable result, or an
                    // exception thrown inside the callback, makes the result null.
                    val newThrowable = callback(throwable) as Throwable
                    // The new throwable is kept only if its message equals the original's message
                    // or the original's toString(). For example, an original IOException("x")
                    // accepts a new throwable whose message is "x" or "java.io.IOException: x".
                    if ((throwable.message == newThrowable.message) || (newThrowable.message == throwable.toString())) {
                        newThrowable
                    } else {
                        null
                    }
                } catch (exc: Throwable) {
                    null
                }
            }
        }
    }
}
