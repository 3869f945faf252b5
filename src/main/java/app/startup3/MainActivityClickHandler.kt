package app.startup3

import android.view.View
import app.backup.EventParamLogger
import app.backup.FirebaseEngageEvents
import app.backup.HabitDialogs
import app.backup.RemoteConfigManager
import com.afollestad.materialdialogs.MaterialDialog
import com.garvonex.daldavex.app.App
import com.garvonex.daldavex.app.manager.CrashlyticsManager
import app.logging.AppLogger
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.CustomEvent
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.view.activity.MainActivity
import kotlin.math.roundToLong
import kotlinx.coroutines.launch

class MainActivityClickHandler(
    val activity: MainActivity,
    val kind: Int
) : (Any?) -> Unit {

    fun invoke(view: View) {
        when (kind) {
            // WAITS for the add button's animation (androidx.activity.b_2 kind 24, DeferredFactory, AppLogger.animateClick):
// WAITS             0 -> {
// WAITS                 val runnable = androidx.activity.b_2(activity, 24)
// WAITS                 // 150 ms * 0.25 rounds to 38 ms, so the runnable fires about a quarter of the way
// WAITS                 // into the 150 ms click animation.
// WAITS                 val delayMillis = (150L * 0.25f).roundToLong()
// WAITS                 activity.binding.imageViewCreateNewTask.postDelayed(runnable, delayMillis)
// WAITS
// WAITS                 val button = activity.binding.imageViewCreateNewTask
// WAITS                 AppLogger.animateClick(button, 150L, DeferredFactory(activity, 7))
// WAITS             }
            3 -> {
                activity.openCreateHabitScreen()
            }
            4 -> {
                // The subscription screen opens only when ensureConnected returns false;
                // navigation failures are logged and reported, not thrown.
                if (!HabitDialogs.showNoInternetIfNeeded(activity)) {
                    try {
                        activity.getNavController().navigate(R.id.fragmentSubscription)
                    } catch (e: Exception) {
                        AppLogger.logException(e)
                        CrashlyticsManager.logException(e)
                    }
                }
            }
            5 -> {
                activity.openCreateHabitScreen()
            }
            else -> {
                activity.openCreateHabitScreen()
            }
        }
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            // Kinds 0 and 3 to 6 expect a View, kind 1 a nullable Boolean, and every other kind an
            // n2.e_2 dialog; a wrong argument type fails the cast.
            0, 3, 4, 5, 6 -> invoke(p1 as View)
            1 -> {
                val isOnline = p1 as Boolean?
                try {
                    isOnline == true
                    App.instance
                    // Fetches only while config is not yet fetched and activated; launch returns
                    // at once, and fetch errors are only logged inside the coroutine.
                    if (!Preferences.remoteConfigFetchedAndActivated) {
                        App.instance.launch {
                            try {
                                RemoteConfigManager.fetchAndActivate2()
                            } catch (e: Exception) {
                                AppLogger.logException(e)
                            }
                        }
                    }
                } catch (e2: Exception) {
                    AppLogger.logException(e2)
                    CrashlyticsManager.logException(e2)
                }
            }
            else -> invoke_2(p1 as MaterialDialog)
        }
    }

    fun invoke_2(dialog: MaterialDialog) {
        // Both branches dismiss the dialog first, whether or not navigation follows; they differ
        // only in sending premium or upgrade dialog params.
        if (kind == 2) {
            dialog.dismiss()
            if (!HabitDialogs.showNoInternetIfNeeded(activity)) {
                // WAITS for the paywall's dialog event parameters (issue 18: EventParamLogger.premiumDialogParams):
                // FirebaseEngageEvents.logEvent(CustomEvent.EXPLORE_SUBSCRIPTION_BUTTON_CLICKED.eventName, EventParamLogger.premiumDialogParams)
                activity.getNavController().navigate(R.id.fragmentSubscription)
            }
        } else {
            dialog.dismiss()
            if (!HabitDialogs.showNoInternetIfNeeded(activity)) {
                // WAITS for the paywall's dialog event parameters (issue 18: EventParamLogger.upgradeDialogParams):
                // FirebaseEngageEvents.logEvent(CustomEvent.EXPLORE_SUBSCRIPTION_BUTTON_CLICKED.eventName, EventParamLogger.upgradeDialogParams)
                activity.getNavController().navigate(R.id.fragmentSubscription)
            }
        }
    }
}
