/*
 * Waits delayMillis, then checks offer eligibility using the fragment's nav controller and a fixed
 * 500L argument. Any exception, cancellation included, is logged rather than rethrown.
 */
package app.ui.handlers

import app.navigation.NavigationHelper
import app.startup2.AppHelper
import app.util.AppLogger
import com.garvonex.daldavex.view.fragment.TodayFragment
import kotlinx.coroutines.delay

internal suspend fun DelayedNavigationCoroutine(delayMillis: Long, fragment: TodayFragment) {
    try {
        delay(delayMillis)
        AppHelper.checkOffersEligibility(NavigationHelper.findNavController(fragment), 500L)
    } catch (e: Exception) {
        AppLogger.logException(e)
    }
}
