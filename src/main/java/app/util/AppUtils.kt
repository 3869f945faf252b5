package app.util

import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.sync.Mutex
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import java.util.Date

// The app's members of the merged helper file; its library bodies stand in src/outside/java/app/util/AppUtils.kt.

/**
 * Creates the lock in the unlocked state.
 */
fun createLock(): Mutex = Mutex(false)

/** The moment of this local date and time in the device's time zone. */
fun LocalDateTime.toDate(): Date = DateTimeUtils.toDate(atZone(ZoneId.systemDefault()).toInstant())

@JvmName("startHealthCheck")
internal fun startHealthCheck(listener: (Boolean) -> Unit) {
    // Runs the probe on the io scheduler and delivers the result on the main thread.
    ReactiveNetwork.checkInternetConnectivity()
        .subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread())
        .subscribe { isConnected -> listener(isConnected) }
}
