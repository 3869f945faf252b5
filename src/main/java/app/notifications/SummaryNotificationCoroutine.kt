/*
 * Shows today's start-of-day or end-of-day summary notification, then schedules the summaries
 * again. Under the receiver's mutex, it builds a summary for today's day key and picks a title and
 * message from the type and the counts. It shows the notification, waits 500 ms and then
 * reschedules, all while holding the lock. SummaryNotificationCoroutine wraps this as a launchable
 * block.
 */
package app.notifications

import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.component.SummaryNotificationBroadcastReceiver
import com.garvonex.daldavex.model.data.SummaryNotificationType
import app.date.CalendarDate
import app.util.toDayKey
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import app.backup.SummaryNotificationScheduler
import app.startup2.AppHelper
import app.ui.resources.AppUtils

/**
 * Coroutine used for showing summary notifications at the start or end of the day,
 * and scheduling the summary notifications again
 *
 */

suspend fun SummaryNotificationBroadcastReceiver.summaryNotificationCoroutine(
    summaryNotificationType: SummaryNotificationType
) {
    scope.withLock {
        val day = CalendarDate.today().toDayKey()
        // This summary supplies taskCount, doneTasks, skippedTasks and leftTasks for the messages
        // below.
        val daySummary = AppHelper.computeDaySummaryAsync(day)

        // As an expression, this when must be exhaustive, so the two branches cover every type
        // value.
        val (title, message) = when (summaryNotificationType) {
            SummaryNotificationType.START_OF_DAY -> {
                val notificationTitle = AppUtils.getString2(R.string.plan_for_today_with_starting_emoji)

                // Counts 0 and 1 get fixed strings, and any other count is formatted in; for
                // example, 4 gives x_habits formatted with 4.
                val notificationMessage = when (daySummary.taskCount) {
                    0 -> AppUtils.getString2(R.string.zero_habits)

                    1 -> AppUtils.getString2(R.string.one_habit)

                    else -> String.format(AppUtils.getString2(R.string.x_habits), daySummary.taskCount)
                }

                Pair(notificationTitle, notificationMessage)
            }

            SummaryNotificationType.END_OF_DAY -> {
                var notificationTitle = AppUtils.getString2(R.string.result_for_today_with_starting_emoji)

                // The order matters: zero done is checked first, so a day with 0 tasks and 0 done
                // shows zero_achievements, not all-done.
                val notificationMessage = when {
                    daySummary.doneTasks == 0 -> AppUtils.getString2(R.string.zero_achievements_today)

                    daySummary.doneTasks == daySummary.taskCount -> {
                        // Only an all-done day gets the same escaped sequence on both sides of the
                        // title.
                        notificationTitle = "\uD83D\uDD25 ${notificationTitle} \uD83D\uDD25"

                        AppUtils.getString2(R.string.achievements_summary_all_done)
                    }

                    else -> String.format(
                        AppUtils.getString2(R.string.achievements_summary_completed_skipped_left),
                        daySummary.doneTasks,
                        daySummary.skippedTasks,
                        daySummary.leftTasks
                    )
                }

                // The else case fills the format in order, so 3 done, 1 skipped and 2 left appear
                // in that order.
                Pair(notificationTitle, notificationMessage)
            }
        }

        AppUtils.showSummaryNotification(summaryNotificationType, title, message)

        // The wait comes after the notification is shown and still inside the lock, so
        // rescheduling always follows it.
        delay(500L)

        SummaryNotificationScheduler.scheduleSummaryNotifications()
    }
}

/** The block that SummaryNotificationBroadcastReceiver launches: the function above, run for the receiver. */
class SummaryNotificationCoroutine(
    private val receiver: SummaryNotificationBroadcastReceiver,
    private val summaryNotificationType: SummaryNotificationType
) : suspend () -> Unit {
    override suspend fun invoke() = receiver.summaryNotificationCoroutine(summaryNotificationType)
}
