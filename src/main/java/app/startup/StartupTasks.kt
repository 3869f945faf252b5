/*
 * Runs the app's startup work in a fixed order: fetch remote configuration, create three
 * notification channels, schedule three periodic workers, then request the messaging token. The
 * config fetch and the reminders schedule have their own catch blocks, so a failure there is
 * logged and later steps still run. An exception from the other two worker schedules or the token
 * request is not caught here and ends run early.
 */
package app.startup

import android.app.NotificationManager
import android.os.Build
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessaging
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.App
import com.garvonex.daldavex.app.worker.EngageNotificationWorker
import com.garvonex.daldavex.app.worker.RemindersWorker
import com.garvonex.daldavex.app.worker.RemoteConfigWorker
import app.logging.AppLogger
import notification.NotificationChannelHelper
import com.garvonex.daldavex.app.manager.CrashlyticsManager
import app.ui.resources.AppUtils
import app.backup.RemoteConfigManager
import java.util.concurrent.TimeUnit

/**
 * Startup work: creates the notification channels, schedules the periodic workers
 * and requests the messaging token.
 */
class StartupTasks(private val app: App) {

    suspend fun run() {
        try {
            // This runs before the channels and workers are set up. Any Exception is only logged,
            // and startup continues.
            RemoteConfigManager.fetchAndActivate2()
        } catch (e: Exception) {
            AppLogger.logException(e)
        }

        // Notification channels
        if (Build.VERSION.SDK_INT >= 26) {
            // The channel API exists only from API 26, hence the guard. If getSystemService
            // returns null, the safe calls below skip channel creation without error.
            val notificationManager =
                app.getSystemService(NotificationManager::class.java)

            // Task reminder channel
            NotificationChannelHelper.prepare().let {
                // Each channel is built from a localized id and name, then configured by the apply
                // helpers before it is registered. The settings go first because the system
                // ignores most later changes to a registered channel.
                val reminderChannel = NotificationChannelHelper.create(
                    AppUtils.getString2(R.string.channel_id_task_reminder_notification),
                    AppUtils.getString2(R.string.task_reminder_channel_name)
                ).also { channel ->
                    NotificationChannelHelper.applyBase(channel)
                    NotificationChannelHelper.applyVibration(channel)
                    NotificationChannelHelper.applyBadge(channel)
                }
                notificationManager?.createNotificationChannel(reminderChannel)
            }

            // Engagement channel
            NotificationChannelHelper.prepare().let {
                val engageChannel = NotificationChannelHelper.create(
                    AppUtils.getString2(R.string.channel_id_engage_notification),
                    AppUtils.getString2(R.string.engage_channel_name)
                ).also { channel ->
                    NotificationChannelHelper.applyBase(channel)
                    NotificationChannelHelper.applyVibration(channel)
                    NotificationChannelHelper.applyLights(channel)
                }
                notificationManager?.createNotificationChannel(engageChannel)
            }

            // Foreground service timer channel
            NotificationChannelHelper.prepare().let {
                val serviceChannel = NotificationChannelHelper.create(
                    AppUtils.getString2(R.string.channel_id_task_timer_foreground_service),
                    AppUtils.getString2(R.string.task_timer_foreground_service_channel_name)
                ).also { channel ->
                    NotificationChannelHelper.applyBase(channel)
                    NotificationChannelHelper.applyVibration(channel)
                    NotificationChannelHelper.applySound(channel)
                }
                notificationManager?.createNotificationChannel(serviceChannel)
            }
        }


        // Schedule reminders worker (every 4 hours)
        try {
            AppLogger.info("work scheduleReminders scheduled!")
            // With empty constraints, the worker runs on schedule whatever the network or charging
            // state.
            val constraints = Constraints.Builder().build()
            val reminderRequest =
                PeriodicWorkRequest.Builder(RemindersWorker::class.java, 4, TimeUnit.HOURS)
                    .setConstraints(constraints)
                    .build()

            // REPLACE cancels any work already named scheduleReminders and enqueues this one, so
            // each startup restarts the 4-hour period.
            WorkManager.getInstance(app).enqueueUniquePeriodicWork(
                "scheduleReminders",
                ExistingPeriodicWorkPolicy.REPLACE,
                reminderRequest
            )
        } catch (e: Exception) {
            // The failure is reported to both loggers, and the remaining startup steps still run.
            AppLogger.logException(e)
            CrashlyticsManager.logException(e)
        }

        // Schedule remote config and engagement notification workers
        RemoteConfigWorker.schedule(app)

        // Unlike the reminders worker, these calls sit outside any try, so an exception ends run
        // before the token request.
        EngageNotificationWorker.schedule(app)

        // Request the messaging token
        val instance = FirebaseMessaging.getInstance()
        // token returns a Task that completes asynchronously, and run returns without waiting for
        // it.
        val task = instance.token
        task.addOnCompleteListener { }
    }
}
