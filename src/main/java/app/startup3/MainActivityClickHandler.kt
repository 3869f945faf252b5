/*
 * Routes main-activity clicks and callbacks by kind. invoke(Any?) is the entry point, sending each
 * kind to a View handler, an online-status handler or a dialog handler. The View and dialog paths
 * open the create-habit screen or navigate to the subscription screen. Subscription navigation
 * happens only after HabitDialogs.showNoInternetIfNeeded returns false. The online-status path
 * starts a remote config fetch only while the stored fetched flag is unset.
 */
package app.startup3

import android.view.View
import app.backup.EventParamLogger
import app.backup.FirebaseEngageEvents
import app.backup.HabitDialogs
import app.backup.RemoteConfigManager
import app.datastore.internal.DeferredFactory
import com.garvonex.daldavex.app.App
import com.afollestad.materialdialogs.MaterialDialog
import com.garvonex.daldavex.app.manager.CrashlyticsManager as CrashReporter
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
) : kotlin.jvm.internal.Lambda<Unit>(1), (Any?) -> Unit {

    fun invoke(view: View) {
        when (kind) {
            0 -> {
                val runnable = androidx.activity.DispatchRunnable(activity, 24)
                // The 150 ms click duration is scaled by a quarter and rounded, so 37.5 becomes 38
                // ms and the runnable fires early in the 150 ms click animation below.
                val delayMillis = (150L * 0.25f).roundToLong()
                activity.binding.imageViewCreateNewTask.postDelayed(runnable, delayMillis)

                val button = activity.binding.imageViewCreateNewTask
                AppLogger.animateClick(button, 150L, DeferredFactory(activity, 7))
            }
            // Kinds 3 and 5, and the else branch that only kind 6 reaches from invoke(Any?), all
            // open the create-habit screen.
            3 -> {
                activity.openCreateHabitScreen()
            }
            4 -> {
                // Navigation is tried only when no no-internet dialog was shown, and a navigation
                // failure is logged and swallowed.
                if (!HabitDialogs.showNoInternetIfNeeded(activity)) {
                    try {
                        activity.getNavController().navigate(R.id.fragmentSubscription, null, null)
                    } catch (e: Exception) {
                        AppLogger.logException(e)
                        CrashReporter.logException(e)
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
            // MaterialDialog dialog; a wrong argument type fails the cast.
            0, 3, 4, 5, 6 -> invoke(p1 as View)
            1 -> {
                val isOnline = p1 as Boolean?
                try {
                    // A null or false status returns at once, and only an explicit true continues.
                    if (isOnline != true) return
                    App.instance
                    // The stored flag skips the fetch once config has been fetched and activated.
                    // The fetch runs on the app's coroutine scope, and its failures reach only the
                    // app logger, not the crash reporter.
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
                    CrashReporter.logException(e2)
                }
            }
            else -> invoke_2(p1 as MaterialDialog)
        }
    }

    /**
     * Reached for kind 2 and for any kind outside 0 to 6. Both branches dismiss the dialog first,
     * then log the explore-subscription event and navigate only if no no-internet dialog was
     * shown.
     */
    fun invoke_2(dialog: MaterialDialog) {
        if (kind == 2) {
            dialog.dismiss()
            if (!HabitDialogs.showNoInternetIfNeeded(activity)) {
                FirebaseEngageEvents.logEvent(CustomEvent.EXPLORE_SUBSCRIPTION_BUTTON_CLICKED.eventName, EventParamLogger.emptyParams)
                activity.getNavController().navigate(R.id.fragmentSubscription, null, null)
            }
        } else {
            dialog.dismiss()
            if (!HabitDialogs.showNoInternetIfNeeded(activity)) {
                FirebaseEngageEvents.logEvent(CustomEvent.EXPLORE_SUBSCRIPTION_BUTTON_CLICKED.eventName, EventParamLogger.emptyParams)
                activity.getNavController().navigate(R.id.fragmentSubscription, null, null)
            }
        }
    }
}
