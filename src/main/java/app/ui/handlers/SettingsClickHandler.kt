/*
 * Maps a settings-screen action code to its effect when the handler is invoked as a click or
 * dialog callback. The code is fixed at construction. Most codes navigate to another screen, and
 * some first check for internet through HabitDialogs. Codes 13 and 14, and any code without its
 * own branch, open a picker view laid over MainActivity. Code 7 shows an info dialog whose button
 * handler is a second instance built with code 6. Code 6 answers that dialog by clicking the
 * fragment's send-feedback button. Failures in codes 3, 4, 5 and 7 are caught and logged to both
 * loggers.
 */
package app.ui.handlers

import android.view.View
import android.widget.RelativeLayout
import androidx.navigation.ActionLambda
import app.backup.HabitDialogs
import app.backup.LanguageUtils
import app.backup.SubscriptionManager
import app.coroutine.core.ViewUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.garvonex.daldavex.app.manager.CrashlyticsManager as CrashReporter
import app.logging.AppLogger
import app.menu.LanguagePickerView
import app.menu.StartOfWeekPicker
import app.menu.ThemePickerView
import androidx.navigation.fragment.NavHostFragment
import app.ui.resources.AppUtils
import app.util.ShareIntent
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.view.activity.MainActivity
import com.garvonex.daldavex.view.fragment.SettingsFragment

/**
 * case is read on every invoke and never changes, so one instance always runs the same branch.
 */
class SettingsClickHandler(
    private val fragment: SettingsFragment,
    private val case: Int,
) : (Any?) -> Unit {

    override fun invoke(view: Any?) {
        // The test is true for every case except 6. For example, case 7 casts its argument to View
        // and goes to onClick, while case 6 expects a MaterialDialog, as used by the dialog built
        // in case 7.
        if (case <= 5 || case > 6) {
            onClick(view as View)
        } else {
            val dialog = view as MaterialDialog
            // Triggers whatever click handling the send-feedback button has, then closes the info
            // dialog.
            fragment.binding.sendFeedback.performClick()
            dialog.dismiss()
        }
    }

    /**
     * There is no branch for 6, so a direct call with case 6 would open the language picker
     * through else; invoke never routes 6 here.
     */
    fun onClick(view: View) {
        when (case) {
            0 -> {
                ShareIntent.share(
                    fragment.requireActivity(),
                    fragment.getString(R.string.share_this_app),
                    fragment.getString(R.string.share_this_app_prefix)
                )
            }

            1 -> {
                NavHostFragment.findNavController(fragment)
                    .navigate(R.id.fragmentHelp)
            }

            2 -> {
                // A true result ends the branch. Only on false are subscription attributes synced
                // and then the chat opened, in that order.
                if (!HabitDialogs.showNoInternetIfNeeded(fragment.requireActivity())) {
                    SubscriptionManager.syncSubscriptionAttributes()
                    (fragment.requireActivity() as MainActivity).openChat()
                }
            }

            3 -> {
                // Unlike codes 1 and 8 to 12, this navigation is wrapped, so a failed navigate is
                // logged to the app log and the crash reporter instead of being thrown.
                try {
                    NavHostFragment.findNavController(fragment)
                        .navigate(R.id.fragmentAbout)
                } catch (error: Exception) {
                    AppLogger.logException(error)
                    CrashReporter.logException(error)
                }
            }

            4 -> {
                try {
                    NavHostFragment.findNavController(fragment)
                        .navigate(R.id.fragmentSettingsMore)
                } catch (error: Exception) {
                    AppLogger.logException(error)
                    CrashReporter.logException(error)
                }
            }

            5 -> {
                try {
                    NavHostFragment.findNavController(fragment)
                        .navigate(R.id.fragmentWidgets)
                } catch (error: Exception) {
                    AppLogger.logException(error)
                    CrashReporter.logException(error)
                }
            }

            7 -> {
                try {
                    // SettingsClickHandler(fragment, 6) is the dialog's button callback, so
                    // pressing that button runs the case-6 path in invoke.
                    HabitDialogs.showMessageWithButton(HabitDialogs.INSTANCE,
                        fragment.requireActivity(),
                        fragment.getString(R.string.translate_habit360_more_info),
                        fragment.getString(R.string.contact_support),
                        null, SettingsClickHandler(fragment, 6), 0
                    )

                } catch (error: Exception) {
                    AppLogger.logException(error)
                    CrashReporter.logException(error)
                }
            }

            8 -> {
                NavHostFragment.findNavController(fragment)
                    .navigate(R.id.fragmentUserAccount)
            }

            9 -> {
                // Opens the subscription screen only when no no-internet message was shown.
                if (!HabitDialogs.showNoInternetIfNeeded(fragment.requireActivity())) {
                    NavHostFragment.findNavController(fragment)
                        .navigate(R.id.fragmentSubscription)
                }
            }

            10 -> {
                NavHostFragment.findNavController(fragment)
                    .navigate(R.id.fragmentNotifications)
            }

            11 -> {
                NavHostFragment.findNavController(fragment)
                    .navigate(R.id.fragmentTasks)
            }

            12 -> {
                NavHostFragment.findNavController(fragment)
                    .navigate(R.id.fragmentPasscode)
            }

            13 -> {
                // The picker fills its parent and is added as an overlay on MainActivity before
                // setupPopup and the listener are applied. The cast throws if the fragment is
                // hosted by another activity.
                val view = StartOfWeekPicker(fragment.requireActivity())

                val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )

                (fragment.activity as MainActivity)
                    .addOverlayView(view, params)

                ViewUtils.setupPopup(view)

                view.setDayChangeListener(
                    ActionLambda(
                        18,
                        view,
                        fragment
                    )
                )

                // Marks the stored first day of the week, using the theme's popup selected-item
                // background and text colors.
                view.highlightDay(
                    Preferences.firstDayInWeek,
                    AppUtils.getActivityThemeColor(fragment.requireActivity(), R.attr.popup_selected_item),
                    AppUtils.getActivityThemeColor(
                        fragment.requireActivity(),
                        R.attr.popup_selected_item_text
                    )
                )
            }

            14 -> {
                val view =
                    ThemePickerView(fragment.requireActivity())

                val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )

                (fragment.activity as MainActivity)
                    .addOverlayView(view, params)

                ViewUtils.setupPopup(view)

                view.setThemeChangeListener(
                    ActionLambda(
                        19,
                        view,
                        fragment
                    )
                )

                // Marks the stored app theme with the same selected-item colors as the week
                // picker.
                view.applyTheme(
                    Preferences.appTheme,
                    AppUtils.getActivityThemeColor(fragment.requireActivity(), R.attr.popup_selected_item),
                    AppUtils.getActivityThemeColor(
                        fragment.requireActivity(),
                        R.attr.popup_selected_item_text
                    )
                )
            }

            else -> {
                val view =
                    LanguagePickerView(fragment.requireActivity())

                val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )
                (fragment.activity as MainActivity)
                    .addOverlayView(view, params)

                ViewUtils.setupPopup(view)

                // Same overlay steps as 13 and 14, but here ActionLambda receives the fragment
                // before the view.
                view.setLanguageChangeListener(
                    ActionLambda(
                        20,
                        fragment,
                        view,
                    )
                )

                // Preselects the current app language. This branch runs for any code without its
                // own branch, such as 15 or -1.
                view.selectLanguage(
                    LanguageUtils.currentAppLanguage(),
                    AppUtils.getActivityThemeColor(fragment.requireActivity(), R.attr.popup_selected_item),
                    AppUtils.getActivityThemeColor(
                        fragment.requireActivity(),
                        R.attr.popup_selected_item_text
                    )
                )
            }
        }
    }

}
