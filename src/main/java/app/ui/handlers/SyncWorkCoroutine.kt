/*
 * Suspending wrapper that schedules the summary notifications when run.
 */
package app.ui.handlers

import app.backup.SummaryNotificationScheduler

suspend fun syncWorkCoroutine() {
    SummaryNotificationScheduler.scheduleSummaryNotifications()
}
