package app.util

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
