/*
 * Schedules and cancels the per-type summary alarm that wakes
 * SummaryNotificationBroadcastReceiver. Both calls build the same broadcast intent, made of the
 * receiver class plus an action built from the package name and type. Both wrap it in a
 * PendingIntent with request code 202, so cancelAlarm finds the alarm that scheduleAlarm set for
 * the same type. Both run under one shared mutex, so a schedule and a cancel never interleave.
 */
package app.backup

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import app.util.createLock
import com.garvonex.daldavex.app.component.SummaryNotificationBroadcastReceiver
import com.garvonex.daldavex.model.data.SummaryNotificationType
import com.garvonex.daldavex.app.App
import kotlinx.coroutines.sync.withLock
import app.logging.AppLogger
import java.util.Date

object SummaryNotificationScheduler2 {

    /**
     * Shared by both public calls; withLock suspends a second caller until the first one finishes,
     * rather than failing it.
     */
    private val lock = createLock()

    /**
     * Types differ only by this action, so each type gets its own PendingIntent even though every
     * call uses request code 202.
     */
    private fun buildActionName(type: SummaryNotificationType): String {
        return App.appContext().packageName +
            ".reminder." + type.normalizedString
    }

    /**
     * Calling this again for the same type reuses the matching PendingIntent, so the new time
     * replaces the earlier alarm rather than adding a second one.
     */
    suspend fun scheduleAlarm(type: SummaryNotificationType, time: Date) = lock.withLock {

        val onAlarmIntent = Intent(App.appContext(), SummaryNotificationBroadcastReceiver::class.java)
        onAlarmIntent.putExtra("summaryNotificationType", type.normalizedString)
        onAlarmIntent.setAction(buildActionName(type))

        // FLAG_IMMUTABLE is added only from Android 12 (S), where a PendingIntent must state its
        // mutability.
        val intentFlags: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        val pendingAlarm: PendingIntent = PendingIntent.getBroadcast(
            App.appContext(), 202,
            onAlarmIntent,
            intentFlags
        )

        // setAlarmClock expects wall-clock milliseconds since the epoch, which is what Date.time
        // holds.
        val timeInMilliseconds = time.time

        val alarmManager = App.appContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On Android 12 and later, exact alarms need the user's permission; without it no
            // alarm is set here and the system settings screen for this package is opened instead.
            if (alarmManager.canScheduleExactAlarms()) {
                // The same PendingIntent serves as both the alarm target and the show intent of
                // AlarmClockInfo.
                alarmManager.setAlarmClock(
                    AlarmManager.AlarmClockInfo(
                        timeInMilliseconds, pendingAlarm
                    ), pendingAlarm
                )
            } else {
                // Ask the user to grant the exact alarm permission
                val intent = Intent()
                intent.action = android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
                // NEW_TASK is required because the activity is started from the application
                // context, not from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
                intent.data = Uri.parse("package:" + App.appContext().packageName)
                App.appContext().startActivity(intent)
            }

        } else {
            alarmManager.setAlarmClock(AlarmManager.AlarmClockInfo(timeInMilliseconds, pendingAlarm), pendingAlarm)
        }
        AppLogger.info("Summary notification scheduled to the system for type ${type.normalizedString} on $time!")
    }

    suspend fun cancelAlarm(type: SummaryNotificationType) = lock.withLock {
        // The extra is left out because PendingIntent matching ignores extras and compares action
        // and component, so this intent still matches the scheduled one.
        val onAlarmIntent = Intent(App.appContext(), SummaryNotificationBroadcastReceiver::class.java)
        onAlarmIntent.setAction(buildActionName(type))
        val intentFlags: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val pendingAlarm: PendingIntent = PendingIntent.getBroadcast(
            App.appContext(), 202,
            onAlarmIntent,
            intentFlags
        )
        val alarmManager = App.appContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // When nothing was scheduled for this type, the cancel has no effect.
        alarmManager.cancel(pendingAlarm)

        AppLogger.info("Summary notification cancelled from the system for type ${type.normalizedString}!")
    }
}
