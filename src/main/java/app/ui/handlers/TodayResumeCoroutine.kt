/*
 * Chooses what the Today screen does once resumed. When the app is not locked and the helper is
 * still flagged initialized, it routes to the passcode check and clears the flag, so the next
 * resume takes the other branch. Otherwise it pauses 700 ms, then shows startup popups and asks
 * for notification permission.
 */
package app.ui.handlers

import androidx.navigation.fragment.NavHostFragment.findNavController
import com.garvonex.daldavex.view.activity.MainActivity
import com.garvonex.daldavex.view.fragment.TodayFragment
import app.startup2.AppHelper
import kotlinx.coroutines.delay
import app.backup.AppState
import app.logging.AppLogger

suspend fun todayResumeCoroutine(fragment: TodayFragment) {
    AppLogger.log("Fragment lifecycle: TodayFragment inside viewLifecycleOwner.lifecycleScope.launchWhenResumed")
    val navigationController = findNavController(fragment)

    if (!AppState.isLocked && AppHelper.initialized) {
        navigationController.navigate(ToCheckPasscodeAction())
        AppHelper.initialized = false
    } else {
        // Wait a bit before showing startup popups
        delay(700)
        AppHelper.handleStartupPopups(
            findNavController(fragment),
            fragment.requireActivity() as MainActivity
        )
        TodayFragment.requestNotificationPermission(fragment)
    }
}
