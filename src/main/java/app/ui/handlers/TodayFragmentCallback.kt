/*
 * A no-argument callback that runs one Today-screen follow-up, chosen by an action code fixed at
 * construction. TodayClickHandler passes the icon-refresh codes to the overlays it creates, so
 * those overlays can refresh the fragment's tips or what's-new icon. Code 0 clears the fragment's
 * habits and schedules a delayed swipe reset. Any code above 3 tears down the activity's cover
 * overlay and continues startup steps.
 */
package app.ui.handlers

import android.view.View
import com.garvonex.daldavex.app.manager.CrashlyticsManager as CrashReporter
import app.logging.AppLogger
import com.garvonex.daldavex.R
import com.garvonex.daldavex.view.activity.MainActivity
import com.garvonex.daldavex.view.fragment.TodayFragment

class TodayFragmentCallback(
    private val todayFragment: TodayFragment,
    private val action: Int
) : () -> Unit {
    /**
     * Codes 2 and 3 do the same work; every code above 3 runs the cover-removal branch.
     */
    companion object {
        private const val ACTION_RESET_SWIPE = 0
        const val ACTION_UPDATE_TIPS_ICON = 1
        const val ACTION_UPDATE_NEW_FEATURES_ICON = 2
        const val ACTION_UPDATE_ISLAMIC_HABITS_FEATURE_ICON = 3
    }

    override fun invoke() {
        val fragment: TodayFragment = this.todayFragment
        when (this.action) {
            ACTION_RESET_SWIPE -> {
                // The habits are cleared before the swipe helper's reset is scheduled with the
                // fragment's delay.
                fragment.habits = null
                fragment.itemTouchHelperExtension.resetDelayed(fragment.resetDelayMillis)
            }

            ACTION_UPDATE_TIPS_ICON -> {
                fragment.updateTipsIcon()
            }

            ACTION_UPDATE_NEW_FEATURES_ICON -> {
                fragment.updateWhatsNewIcon()
            }

            ACTION_UPDATE_ISLAMIC_HABITS_FEATURE_ICON -> {
                fragment.updateWhatsNewIcon()
            }

            else -> {
                // The as? casts make the activity steps do nothing when the activity is not a
                // MainActivity. The tips icon refresh and the permission request still run
                // afterwards.
                try {
                    (fragment.activity as? MainActivity)?.setBottomBarEnabled(true)

                    // Remove the cover overlay from the main activity
                    val mainActivity = fragment.activity as? MainActivity
                    if (mainActivity != null) {
                        val key: String? = mainActivity.getString(R.string.main_activity_cover_layout)
                        // The cover is found by a tag equal to a string resource, so it must have
                        // been added with that same tag; if none is found, nothing is removed.
                        mainActivity.binding.layoutRoot.findViewWithTag<View?>(key)
                            ?.let { mainActivity.binding.layoutRoot.removeView(it) }
                    }

                    fragment.updateTipsIcon()
                    TodayFragment.requestNotificationPermission(fragment)
                } catch (e: Exception) {
                    AppLogger.logException(e)
                    CrashReporter.logException(e)
                }
            }
        }
    }
}
