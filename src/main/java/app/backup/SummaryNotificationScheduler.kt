/*
 * Reschedules the daily summary notifications. It first cancels the alarm of every
 * SummaryNotificationType. It then schedules one alarm for each type that has a clock, at the next
 * occurrence of that hour and minute. The mutex serialises calls, so two runs cannot interleave
 * their cancels and schedules.
 */
package app.backup

import app.date.CalendarDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import app.util.toDate
import com.garvonex.daldavex.model.data.SummaryNotificationType
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Date

object SummaryNotificationScheduler {
    private val mutex = Mutex()
    suspend fun scheduleSummaryNotifications() = mutex.withLock {
        SummaryNotificationType.values().forEach {
            SummaryNotificationScheduler2.cancelAlarm(it)
        }
        // The current time is taken once, so every type is compared with the same moment. For
        // example, at 21:30 a 21:00 clock is scheduled for tomorrow and a 22:00 clock stays on
        // today.
        val instant: LocalDateTime = LocalDateTime.now()
        val today: CalendarDate = CalendarDate.today()
        for (notificationType in SummaryNotificationType.values()) {
            // Types with a null clock were still cancelled above but get no new alarm.
            notificationType.clock?.let { clock ->
                var notificationTime: LocalDateTime =
                    LocalDateTime.of(today.date, LocalTime.of(clock.hour, clock.minute))
                // A time already passed today is scheduled for tomorrow
                if (notificationTime.isBefore(instant)) notificationTime =
                    LocalDateTime.of(
                        CalendarDate.fromDate(today.date.plusDays(1)).date,
                        LocalTime.of(clock.hour, clock.minute)
                    )
                val notifyDate: Date = notificationTime.toDate()
                SummaryNotificationScheduler2.scheduleAlarm(notificationType, notifyDate)
            }
        }
    }
}
