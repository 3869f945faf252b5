/*
 * Dispatches Today-screen actions by an action code chosen at construction. It acts as a
 * one-argument function so one type serves view clicks, a dialog callback and a premium-state
 * update. Click actions refresh the calendar selection, open the premium flow or the subscription
 * screen, or show a random tip or new-feature overlay. Each overlay gets a TodayFragmentCallback
 * that refreshes the matching icon on the fragment. Failures while showing overlays, navigating or
 * updating the icon are logged rather than propagated.
 */
package app.ui.handlers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.RelativeLayout
import app.backup.HabitDialogs
import app.backup.SubscriptionManager
import app.coroutine.core.ViewUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.garvonex.daldavex.app.manager.CrashlyticsManager as CrashReporter
import app.logging.AppLogger
import app.menu.FeatureTipView
import app.menu.HowToMarkHabitView
import androidx.navigation.fragment.NavHostFragment
import app.ui.resources.AppUtils
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.NewFeature
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.app.manager.TIPS
import com.garvonex.daldavex.view.activity.MainActivity
import com.garvonex.daldavex.view.fragment.TodayFragment
import app.util.NewFeatures

class TodayClickHandler(
    private val todayFragment: TodayFragment,
    private val action: Int
) : (Any?) -> Unit {

    /**
     * Codes 0 to 4 are click actions and 5 is the dialog action. Any other code makes invoke call
     * updatePremiumIcon, whose argument must then be a Boolean or null.
     */
    companion object {
        const val CALENDAR = 0
        const val PREMIUM = 1
        const val SHOW_TIP = 2

        private const val NEW_FEATURE = 3
        private const val SUBSCRIPTION = 4
        private const val RESET_DIALOG = 5
    }

    // Click actions receive a view, the reset action a dialog and the rest a premium flag
    override fun invoke(arg: Any?) {
        when (this.action) {
            CALENDAR, PREMIUM, SHOW_TIP, NEW_FEATURE, SUBSCRIPTION -> handleClick(arg as View)
            RESET_DIALOG -> onResetDialog(arg as MaterialDialog)
            else -> updatePremiumIcon(arg as Boolean?)
        }
    }

    fun handleClick(view: View) {
        val fragment: TodayFragment = this.todayFragment
        when (this.action) {
            CALENDAR -> {
                fragment.updateCalendarSelection()
            }

            PREMIUM -> {
                // The subscription flow runs only when showNoInternetIfNeeded returns false.
                if (!HabitDialogs.showNoInternetIfNeeded(fragment.requireActivity())) {
                    // Subscription attributes are synced before the premium screen opens.
                    SubscriptionManager.syncSubscriptionAttributes()
                    (fragment.requireActivity() as MainActivity).openPremium()
                }
            }

            SHOW_TIP -> {
                try {
                    // With no visible tips nothing is shown. A tip matching neither branch throws
                    // NoWhenBranchMatchedException, which the catch below logs.
                    val tips = AppUtils.getVisibleTips()
                    if (!tips.isEmpty()) {
                        val tip = tips.random()
                        val layout: RelativeLayout

                        @Suppress("WHEN_ENUM_CAN_BE_NULL_IN_JAVA")
                        when (tip) {
                            TIPS.MARK_HABIT_AS_DONE -> {
                                layout = HowToMarkHabitView(fragment.requireActivity())
                            }

                            TIPS.SWIPE_TO_SELECT_PAST_DAYS_ON_CALENDAR -> {
                                // Snapshot of the calendar shown inside the tip
                                val calendarView = fragment.binding.calendarView
                                // The bitmap takes the calendar's current size. createBitmap
                                // throws IllegalArgumentException when the calendar has zero width
                                // or height, for example before layout, and the catch handles it.
                                val bitmap = Bitmap.createBitmap(
                                    calendarView.width,
                                    calendarView.height,
                                    Bitmap.Config.ARGB_8888
                                )
                                calendarView.draw(Canvas(bitmap))
                                layout = FeatureTipView(
                                    fragment.requireActivity(),
                                    bitmap,
                                    TodayFragmentCallback(
                                        fragment,
                                        TodayFragmentCallback.ACTION_UPDATE_TIPS_ICON
                                    )
                                )
                            }


                            else -> throw NoWhenBranchMatchedException()
                        }

                        (fragment.requireActivity() as MainActivity).addOverlayView(
                            layout, RelativeLayout.LayoutParams(-1, -1))
                        // The return skips only the catch, so it adds no other work after the
                        // overlay is shown.
                        ViewUtils.setupPopup(layout)
                        return
                    }
                } catch (e: Exception) {
                    AppLogger.logException(e)
                    CrashReporter.logException(e)
                }
            }

            NEW_FEATURE -> {
                // Nothing is shown when there is no current feature.
                val feature = NewFeatures.currentFeature
                if (feature != null) {
                    try {
                        val tipView: FeatureTipView

                        @Suppress("WHEN_ENUM_CAN_BE_NULL_IN_JAVA")
                        when (feature) {
                            // The two features build FeatureTipView with different first
                            // arguments. Their callbacks use codes 2 and 3, and both of those
                            // refresh the what's-new icon.
                            NewFeature.MOODS -> {
                                tipView = FeatureTipView(
                                    2,
                                    fragment.requireActivity(),
                                    TodayFragmentCallback(
                                        fragment,
                                        TodayFragmentCallback.ACTION_UPDATE_NEW_FEATURES_ICON
                                    )
                                )
                            }

                            NewFeature.ISLAMIC_HABITS -> {
                                tipView = FeatureTipView(
                                    1,
                                    fragment.requireActivity(),
                                    TodayFragmentCallback(
                                        fragment,
                                        TodayFragmentCallback.ACTION_UPDATE_ISLAMIC_HABITS_FEATURE_ICON))
                            }

                            else -> throw NoWhenBranchMatchedException()
                        }

                        (fragment.requireActivity() as MainActivity).addOverlayView(
                            tipView, RelativeLayout.LayoutParams(-1, -1))
                        ViewUtils.setupPopup(tipView)
                    } catch (e: Exception) {
                        AppLogger.logException(e)
                        CrashReporter.logException(e)
                    }
                }
            }

            else -> {
                // The remaining click code, SUBSCRIPTION, navigates to the subscription screen,
                // again only when showNoInternetIfNeeded returns false.
                if (!HabitDialogs.showNoInternetIfNeeded(fragment.requireActivity())) {
                    try {
                        NavHostFragment.findNavController(fragment).navigate(
                            R.id.fragmentSubscription, null, null)
                    } catch (e: Exception) {
                        AppLogger.logException(e)
                        CrashReporter.logException(e)
                    }
                }
            }
        }
    }

    /**
     * Resets the fragment's swipe helper after the fragment's configured delay; the dialog itself
     * is not touched.
     */
    fun onResetDialog(dialog: MaterialDialog) {
        this.todayFragment.itemTouchHelperExtension.resetDelayed(this.todayFragment.resetDelayMillis)
    }

    /**
     * A null value counts as true. The icon becomes visible (0 is View.VISIBLE) only when the
     * value is null or true, at least one habit exists and c_2.p() returns true. Every other case
     * hides it.
     */
    fun updatePremiumIcon(value: Boolean?) {
        try {
            if (value == null || value) {
                if (Preferences.habitCount > 0 && com.bumptech.glide.c_2.p()) {
                    this.todayFragment.binding.imageViewPremium.visibility = 0
                    return
                }
            }

            ViewUtils.hide(this.todayFragment.binding.imageViewPremium)
        } catch (e: Exception) {
            AppLogger.logException(e)
            CrashReporter.logException(e)
        }
    }
}
