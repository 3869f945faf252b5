/*
 * Schedules and cancels per-task reminder alarms that fire TaskNotificationBroadcastReceiver. Both
 * operations build a broadcast PendingIntent with the same request code and a per-task action, so
 * a later schedule for a task replaces its earlier alarm and cancelReminder matches it. A shared
 * mutex runs the two one at a time. Exact alarms are set with setAlarmClock; on Android 12 and
 * later, without the exact-alarm grant, the settings screen is opened instead and nothing is
 * scheduled.
 */
package app.backup

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import app.calc.Task2 as HabitTask
import app.calc.Notification2 as TaskNotification
import com.garvonex.daldavex.app.App
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.ZoneId
import app.logging.AppLogger
import com.garvonex.daldavex.app.component.TaskNotificationBroadcastReceiver
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

object TaskReminderScheduler {
    /**
     * Held by both scheduleReminder and cancelReminder, so a cancel cannot interleave with a
     * schedule in progress.
     */
    val mutex = Mutex()
    /**
     * The action is what tells tasks apart, since every PendingIntent here uses request code 200
     * and extras are not part of intent matching.
     */
    fun reminderAction(taskId: String) =
        App.appContext().packageName + ".reminder.task." + taskId

    suspend fun scheduleReminder(
        notification: TaskNotification
    ) =
        mutex.withLock {
            val intent =
                Intent(App.appContext(), TaskNotificationBroadcastReceiver::class.java).apply {
                    putExtra("taskId", notification.taskId)
                    putExtra("dayId", notification.dayId.key)
                    putExtra("simplifiedClock", notification.time.normalizedString)
                    action =
                        reminderAction(notification.taskId)
                }
            // FLAG_UPDATE_CURRENT swaps in the new extras when a PendingIntent for this action
            // already exists; the immutable flag is added on API 31 and up.
            val pendingIntent = PendingIntent.getBroadcast(
                App.appContext(),
                200, intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                else PendingIntent.FLAG_UPDATE_CURRENT
            )

            // Combines the notification's day and time in the device time zone into epoch
            // milliseconds; e.g. hour 7, minute 30 on that day gives the millis of 07:30 local
            // time.
            val notificationTime = with(notification.dayId) {
                with(notification.time) {

                    DateTimeUtils.toDate(
                        LocalDateTime.of(
                            LocalDate.of(year, month, day),
                            LocalTime.of(hour, minute)
                        ).atZone(ZoneId.systemDefault()).toInstant()
                    ).time
                }
            }

            val systemService =
                App.appContext()
                    .getSystemService(Context.ALARM_SERVICE)

            val alarmManager =
                systemService as AlarmManager

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (alarmManager.canScheduleExactAlarms()) {
                    alarmManager.setAlarmClock(
                        AlarmManager.AlarmClockInfo(
                            notificationTime,
                            pendingIntent
                        ),
                        pendingIntent
                    )
                } else {
                    val permissionIntent =
                        Intent()

                    permissionIntent.action =
                        Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM

                    // NEW_TASK is required because the activity is started from the application
                    // context rather than from an activity.
                    permissionIntent.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    )

                    permissionIntent.action =
                        Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM

                    permissionIntent.data =
                        Uri.parse(
                            "package:" +
                                    App.appContext().packageName
                        )

                    App.appContext()
                        .startActivity(
                            permissionIntent
                        )
                }
            } else {
                alarmManager.setAlarmClock(
                    AlarmManager.AlarmClockInfo(
                        notificationTime,
                        pendingIntent
                    ),
                    pendingIntent
                )
            }

            AppLogger.log(
                "Notification $notification scheduled to the system at ${notification.time.normalizedString} on ${notification.dayId.key}!"
            )
        }


    suspend fun cancelReminder(
        task: HabitTask
    ) = mutex.withLock {
        // Rebuilt with the same component, action and request code so it matches the PendingIntent
        // created when scheduling; no extras are needed for the match.
        val intent = Intent(
            App.appContext(),
            TaskNotificationBroadcastReceiver::class.java
        ).apply {
            action = reminderAction(task.id)
        }

        val pendingIntent = PendingIntent.getBroadcast(
            App.appContext(),
            200, intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            else PendingIntent.FLAG_UPDATE_CURRENT
        )

        (App.appContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(pendingIntent)
        AppLogger.log("Notification cancelled from the system for task $task!")
    }
}
