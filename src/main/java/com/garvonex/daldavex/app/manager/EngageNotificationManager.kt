/*
 * Decides which of four engage notifications to post, using a remote config and stored per-type
 * show records, and then posts them. showEngageNotificationIfNeeded reads the config, habit count
 * and user status, and hands each type whose precondition holds to canShowNotification, in the
 * order 3, 1, 2, 4. canShowNotification checks the show count, the interval, the first-launch
 * delay, the gap after other types and the hour window. If all pass, it calls showNotification,
 * which posts the notification, logs an event, and updates and saves the shared show records. So a
 * type shown earlier in one pass counts in the other-type checks of later types.
 */
package com.garvonex.daldavex.app.manager

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.os.Build

import androidx.annotation.Keep
import app.calendar.SimplifiedClockUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import app.backup.FirebaseEngageEvents
import app.backup.RemoteConfigManager
import app.habit.task.TaskDao
import app.logging.AppLogger
import app.ui.resources.AppUtils
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.App
import com.garvonex.daldavex.model.data.AllEngageNotificationConfig
import com.garvonex.daldavex.model.data.AllEngageNotificationShowValues
import com.garvonex.daldavex.model.data.EngageNotificationConfig
import com.garvonex.daldavex.model.data.EngageNotificationShowValue
import com.garvonex.daldavex.model.data.RetentionOffers
import com.garvonex.daldavex.model.data.SimplifiedClock
import com.garvonex.daldavex.view.activity.MainActivity

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object EngageNotificationManager {
    private val app get() = App.instance

    private fun String.logTestMessage() = AppLogger.info(this)

    private fun Exception.logError() = AppLogger.logException(this)

    /**
     * Whole hours since the epoch, truncated: 7,200,000 ms gives 2 and 7,199,999 ms gives 1. Every
     * interval check compares these truncated hour counts, so a measured gap can be off by less
     * than an hour either way.
     */
    private fun Date.toEpochHours() = time / 3_600_000L

    /**
     * Each type maps to its own stored record. Null means the type has never been shown, and
     * canShowNotification then skips the count and interval checks.
     */
    fun getShowValueForType(
        type: EngageNotificationType,
        showValues: AllEngageNotificationShowValues
    ): EngageNotificationShowValue? {
        return when (type) {
            EngageNotificationType.TYPE_1 -> showValues.engageNotificationsShowValueForType1
            EngageNotificationType.TYPE_2 -> showValues.engageNotificationsShowValueForType2
            EngageNotificationType.TYPE_3 -> showValues.engageNotificationsShowValueForType3
            EngageNotificationType.TYPE_4 -> showValues.engageNotificationsShowValueForType4
        }
    }

    /**
     * Exceptions from the database, preferences or posting are caught at the end and logged rather
     * than passed to the caller.
     */
    suspend fun showEngageNotificationIfNeeded() {
        try {
            // A missing or malformed remote config disables engage notifications
            val config = try {
                val configString = RemoteConfigManager.getString("engage_notifications_config")
                "AllEngageNotificationConfig = $configString".logTestMessage()
                AllEngageNotificationConfig.fromString(configString)
            } catch (e: Exception) {
                null
            } ?: return


            val database = app.getDatabase()
            val taskDao = database.taskDao()
            // Reuses the existing TaskDao instance when one is set, otherwise wraps the database
            // DAO; the count decides which types are eligible below.
            val habitsCount = (TaskDao.instance ?: TaskDao(taskDao)).count() as Int
            // The current time in whole epoch hours, shared by every check in this pass.
            val now = (Date().toEpochHours())
            val currentClock = SimplifiedClockUtils.currentClock()
            // This result gates types 3 and 4 below.
            val isUserPremiumOrTester = com.bumptech.glide.c_2.q()

            // One loaded record set is passed to every check. showNotification mutates and saves
            // it, so later types in this pass see what earlier ones recorded.
            val showValues = AllEngageNotificationShowValues.load()

            val type3Config = config.engageNotificationsConfigForType3
            // Type 3 goes only to users not marked premium or tester who hold a valid retention
            // offer, and it is checked before the others.
            if (type3Config != null && !isUserPremiumOrTester && RetentionOffers.load()?.firstValidRetentionOffer != null) {
                canShowNotification(
                    showValues,
                    type3Config,
                    EngageNotificationType.TYPE_3,
                    now,
                    currentClock
                )
            }

            val type1Config = config.engageNotificationsConfigForType1
            // Type 1 targets users with no habits.
            if (type1Config != null && habitsCount == 0) {
                canShowNotification(
                    showValues,
                    type1Config,
                    EngageNotificationType.TYPE_1,
                    now,
                    currentClock
                )
            }

            val type2Config = config.engageNotificationsConfigForType2
            // Type 2 targets users with exactly one or two habits.
            if (type2Config != null && (habitsCount == 1 || habitsCount == 2)) {
                canShowNotification(
                    showValues,
                    type2Config,
                    EngageNotificationType.TYPE_2,
                    now,
                    currentClock
                )
            }

            val type4Config = config.engageNotificationsConfigForType4
            // Type 4 targets non-premium users whose habit count equals freeHabitsLimit exactly;
            // one below or above does not qualify.
            if (type4Config != null && !isUserPremiumOrTester && habitsCount == AppLogger.freeHabitsLimit()) {
                canShowNotification(
                    showValues,
                    type4Config,
                    EngageNotificationType.TYPE_4,
                    now,
                    currentClock
                )
            }

        } catch (e: Exception) {
            e.logError()
        }
    }

    fun canShowNotification(
        showValues: AllEngageNotificationShowValues,
        config: EngageNotificationConfig,
        type: EngageNotificationType,
        now: Long,
        currentClock: SimplifiedClock
    ): Boolean {
        // Checks run in order and the first failing one returns false without showing anything.
        val showValue = getShowValueForType(type, showValues)
        if (showValue != null) {
            if (showValue.showCount >= config.showCountUpTo) { // Already shown the maximum number of times
                return false
            }
            // Example: last shown at hour 100, now hour 110, everyHours 24 gives 10 < 24, so this
            // type stays blocked until hour 124.
            if (now - showValue.lastShowTime.toEpochHours() < config.everyHours) { // Shown too recently
                return false
            }
        }

        // When no install time is stored, the first-launch delay is not applied.
        val appFirstLaunchTime = Preferences.firstInstalledDateMillis?.toLong()
        if (appFirstLaunchTime != null) {
            if (now - Date(appFirstLaunchTime).toEpochHours() < config.afterHoursFromFirstLaunch) { // Too soon after the first launch
                return false
            }
        }

        // Only the types listed in otherTypes are checked, and a listed type that was never shown
        // does not block.
        config.otherTypes.forEach { otherType: EngageNotificationType ->
            val otherTypeShowValue = getShowValueForType(otherType, showValues)
            if (otherTypeShowValue != null) {
                if (now - otherTypeShowValue.lastShowTime.toEpochHours() < config.minHoursBetweenLastShowOfOtherTypes) { // Another type was shown too recently
                    return false
                }
            }
        }

        // An empty range list allows any time of day. Otherwise the first range containing the
        // current clock shows the notification, and if none matches the method returns false
        // without showing.
        if (config.recommendedHoursRanges.isNotEmpty()) {
            config.recommendedHoursRanges.forEach {
                if (currentClock.isBetween(it.first, it.second))  { // Current time is inside a recommended range
                    showNotification(type, showValues)
                    return true
                }
            }
            return false
        }

        showNotification(type, showValues)
        return true
    }

    fun showNotification(
        type: EngageNotificationType,
        showValues: AllEngageNotificationShowValues
    ) {
        "Showing notification of type: ${type.normalizedString}".logTestMessage()
        // CLEAR_TOP with SINGLE_TOP delivers the intent to a running MainActivity, clearing
        // activities above it, instead of stacking a new copy; the type travels as an extra.
        val notificationPendingIntent = Intent(app, MainActivity::class.java).let {
            it.putExtra("engageNotificationType", type.normalizedString)
            it.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            // Each type has its own request code from 204 up, so FLAG_UPDATE_CURRENT only
            // replaces the extra in an earlier pending intent of the same type.
            PendingIntent.getActivity(
                app,
                204 + type.ordinal,
                it,
                // Android 12 and later require the mutability flag.
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        // Types 2 and 4 share the same title and differ only in body text.
        val (title, content) = when (type) {
            EngageNotificationType.TYPE_1 -> AppUtils.getString2(R.string.create_first_habit) to AppUtils.getString2(R.string.onboarding_page_5_title)
            EngageNotificationType.TYPE_2 -> AppUtils.getString2(R.string.create_new_habit) to AppUtils.getString2(R.string.task_is_waiting_to_be_completed_2)
            EngageNotificationType.TYPE_3 -> AppUtils.getString2(R.string.special_offer_for_you) to AppUtils.getString2(R.string.store_listing_subscription_benefit)
            EngageNotificationType.TYPE_4 -> AppUtils.getString2(R.string.create_new_habit) to AppUtils.getString2(R.string.store_listing_keep_track_of_your_life)
        }

        val notification = NotificationCompat.Builder(
            app,
            app.getString(R.string.channel_id_engage_notification)
        )
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(title)
            .setContentText(content)
            .setCategory(NotificationCompat.CATEGORY_REMINDER)
            .setContentIntent(notificationPendingIntent)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .apply {
                // Below API 26 the tone chosen in Preferences is set on each notification. From 26
                // on, sound is governed by the notification channel, so only the default-sound
                // flag is set.
                if (Build.VERSION.SDK_INT < 26){
                    setSound(Preferences.notificationTone.toneMediaUri)
                }
                else{
                    this.setDefaults(Notification.DEFAULT_SOUND)
                }
            }
            .build()
        FirebaseEngageEvents.logEvent(
            when (type) {
                EngageNotificationType.TYPE_1 -> CustomEvent.ENGAGE_NOTIFICATION_TYPE_1_APPEARED
                EngageNotificationType.TYPE_2 -> CustomEvent.ENGAGE_NOTIFICATION_TYPE_2_APPEARED
                EngageNotificationType.TYPE_3 -> CustomEvent.ENGAGE_NOTIFICATION_TYPE_3_APPEARED
                EngageNotificationType.TYPE_4 -> CustomEvent.ENGAGE_NOTIFICATION_TYPE_4_APPEARED
            }.eventName
        ) { }
        app.launch(Dispatchers.Main) {
            // The notification id is the type ordinal, so a new post of a type replaces that
            // type's earlier notification. Posting runs in a coroutine on the main dispatcher, so
            // the records below may be saved before it appears.
            NotificationManagerCompat.from(app).notify(type.ordinal, notification)
        }
        // An existing record is updated in place. Otherwise a new record with count 1 and the
        // current time is stored in this type's field, so the next check sees it.
        getShowValueForType(type, showValues)?.run {
            this.lastShowTime = Date()
            this.showCount += 1
        } ?: kotlin.run {
            when(type){
                EngageNotificationType.TYPE_1->{
                    showValues.engageNotificationsShowValueForType1 =
                        EngageNotificationShowValue(type, 1, Date())
                }
                EngageNotificationType.TYPE_2->{
                    showValues.engageNotificationsShowValueForType2 =
                        EngageNotificationShowValue(type, 1, Date())
                }
                EngageNotificationType.TYPE_3->{
                    showValues.engageNotificationsShowValueForType3 =
                        EngageNotificationShowValue(type, 1, Date())
                }
                EngageNotificationType.TYPE_4->{
                    showValues.engageNotificationsShowValueForType4 =
                        EngageNotificationShowValue(type, 1, Date())
                }

            }
        }
        // Persists the records so counts and times carry over to later calls, where
        // canShowNotification enforces its limits from them.
        showValues.save()
    }
}
