/*
 * Suspends while the shared consent instance fixes default task dates.
 */
package app.startup3

import app.startup2.AppHelper

suspend fun startupCoroutine() {
    AppHelper.consentInstance.fixDefaultTaskDates()
}
