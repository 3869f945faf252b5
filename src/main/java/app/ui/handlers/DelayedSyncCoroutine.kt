/*
 * Waits 500 ms, then calls convertHourlyRepetitions on AppHelper.consentInstance.
 */
package app.ui.handlers

import app.startup2.AppHelper
import kotlinx.coroutines.delay

class DelayedSyncCoroutine {
    suspend fun run() {
        delay(500)
        AppHelper.consentInstance.convertHourlyRepetitions()
    }
}
