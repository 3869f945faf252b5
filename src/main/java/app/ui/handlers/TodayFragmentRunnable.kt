/*
 * A Runnable for a TodayFragment that does one of two jobs, chosen by mode. Mode 0 starts a
 * RefreshTasksTask on the App instance's coroutine scope, using the fragment's tasks view model
 * and nav controller. Any other mode pulls the calendar view up by a share of its measured height
 * and brings two front views above it. Both branches log exceptions rather than propagating them.
 */
package app.ui.handlers

import android.widget.RelativeLayout
import androidx.navigation.fragment.findNavController
import app.backup.RefreshTasksTask
import com.garvonex.daldavex.app.App
import com.garvonex.daldavex.app.manager.CrashlyticsManager
import app.logging.AppLogger
import com.garvonex.daldavex.view.fragment.TodayFragment
import kotlinx.coroutines.launch

// FILE: TodayFragmentRunnable.kt
class TodayFragmentRunnable(private val fragment: TodayFragment, private val mode: Int) : Runnable {
    override fun run() {
        if (mode == 0) {
            try {
                val model = fragment.tasksViewModel
                // The model and nav controller are captured before launching. findNavController
                // throws when the fragment has no nav controller, and the catch below logs that.
                val nav = fragment.findNavController()
                App.instance.launch { RefreshTasksTask(model, nav).run() }
            } catch (e: Exception) {
                AppLogger.logException(e)
            }
        } else {
            try {
                AppLogger.log("binding.calendarView.height = ${fragment.binding.calendarView.height}")
                fragment.calendarTopOffset = fragment.binding.calendarView.height / 2
                val params = fragment.binding.calendarView.layoutParams as RelativeLayout.LayoutParams
                // Half the height becomes calendarTopOffset, and the top margin is minus a third
                // of that offset; a 300 px calendar gives an offset of 150 and a margin of -50.
                // The params must be RelativeLayout.LayoutParams or the cast throws.
                params.topMargin = -fragment.calendarTopOffset!! / 3
                fragment.binding.calendarView.layoutParams = params
                fragment.binding.frontView1.bringToFront()
                fragment.binding.frontView2.bringToFront()
            } catch (e: Exception) {
                AppLogger.logException(e)
                // Unlike mode 0, this branch also reports the exception to CrashlyticsManager.
                CrashlyticsManager.logException(e)
            }
        }
    }
}
