/*
 * Runs four AppHelper maintenance steps in a fixed order: converting hourly repetitions, fixing
 * default task dates, refreshing the data manager and syncing task progresses. Each step has its
 * own try, so a failure is logged and reported and the later steps still run.
 */
package app.backup

import app.crash.reportException
import app.logging.logError
import app.startup2.AppHelper
import kotlinx.coroutines.CoroutineScope

val ExceptionLoggingCoroutine: suspend CoroutineScope.() -> Unit = {
    val helper = AppHelper.instance
    try {
        helper.convertHourlyRepetitions()
    } catch (e: Exception) {
        logError(e)
        reportException(e)
    }
    try {
        helper.fixDefaultTaskDates()
    } catch (e: Exception) {
        logError(e)
        reportException(e)
    }
    try {
        AppHelper.dataManager().refresh()
    } catch (e: Exception) {
        logError(e)
        reportException(e)
    }
    try {
        helper.syncTaskProgressesAfterDay()
    } catch (e: Exception) {
        logError(e)
        reportException(e)
    }
}
