/*
 * Defers one of three UI steps until run, with the integer code choosing both the step and the
 * type that the target is cast to. Code 24 opens the create-habit picker as an overlay on the main
 * activity, sizes and animates its list, and wires its two options. Code 27 makes the title,
 * message and animation of the after-list today view visible. Code 28 swaps the quote block for
 * the empty-day layout. The cast happens only when run is called, so a target of the wrong type
 * throws ClassCastException then, and a code with no branch does nothing.
 */
package androidx.activity

import android.widget.RelativeLayout
import animation.ViewAnimationRunnable
import app.backup.EventParamLogger as EventParams
import app.backup.FirebaseEngageEvents as AnalyticsLogger
import app.coroutine.core.ViewUtils
import app.logging.AppLogger
import app.menu.CreateHabitPickerView
import app.startup3.MainActivityAction as CreateOptionClickListener
import com.garvonex.daldavex.app.manager.CrashlyticsManager as CrashReporter
import com.garvonex.daldavex.app.manager.CustomEvent
import com.garvonex.daldavex.view.activity.MainActivity
import com.garvonex.daldavex.view.custom.TodayScreenViewAfterRecycler
import com.garvonex.daldavex.view.custom.TodayScreenViewBeforeRecycler

/**
 * Runs one of several deferred actions on [target], chosen by [action]. The kinds that the built
 * screens post stand here; the others stand in the src/outside/java copy.
 */
class DispatchRunnable(val target: Any, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            24 -> {
                val activity = target as MainActivity
                    try {
                        AnalyticsLogger.logEvent(CustomEvent.MAIN_CREATE_ICON_CLICKED.eventName, EventParams.emptyParams)

                        val overlayView = CreateHabitPickerView(activity)
                        val binding = overlayView.binding
                        // Both sizes are -1, the MATCH_PARENT value, so the overlay covers the
                        // whole activity layout.
                        activity.addOverlayView(overlayView, RelativeLayout.LayoutParams(-1, -1))

                        ViewUtils.setupPopup(overlayView)

                        // The list height is 1.2 times the bottom bar height, with the fraction
                        // dropped; for example, a 100 px bar gives 120 px, and a 101 px bar gives
                        // 121 px from 121.2.
                        val maxHeightPx = (activity.getBottomBarHeight() * 1.2).toInt()
                        ViewUtils.setHeight(binding.secondLayout, maxHeightPx)

                        val listLayout = binding.secondLayout
                        // Posting to the list layout defers the animation until that view's queue
                        // reaches it, which comes after the height change above has been
                        // requested.
                        listLayout.post(ViewAnimationRunnable(listLayout, 1, 150L))

                        // Both options share one listener type, and its third argument tells them
                        // apart: 0 for the habit option and 1 for the mood option.
                        overlayView.setOnCreateHabitClickListener(CreateOptionClickListener(overlayView, activity, 0))
                        overlayView.setOnCreateMoodClickListener(CreateOptionClickListener(overlayView, activity, 1))
                    } catch (e: java.lang.Exception) {
                        AppLogger.logException(e)
                        CrashReporter.logException(e)
                    }
            }

            27 -> {
                val todayScreenView = target as TodayScreenViewAfterRecycler
                val binding = todayScreenView.binding

                ViewUtils.show(binding.titleText)
                ViewUtils.show(binding.messageText)
                ViewUtils.show(binding.animationView)
            }

            28 -> {
                val todayScreenView = target as TodayScreenViewBeforeRecycler
                // The flag is read when the runnable runs, not when it was posted, so a change in
                // between is honoured.
                if (todayScreenView.layoutNoHabitsInSelectedDayWillAppear) {
                    val binding = todayScreenView.binding
                    ViewUtils.hide(binding.layoutQuote)
                    ViewUtils.show(binding.noHabitsInSelectedDayLayout.rootLayout)
                }
            }
        }
    }
}
