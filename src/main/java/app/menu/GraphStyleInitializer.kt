/*
 * Styles a HabitIconView for the task in a TaskCompletionRatio. It tints the icon with the task's
 * colour, resolved against the graph's activity, and sets its width to width pixels.
 */
package app.menu

import android.app.Activity
import com.garvonex.daldavex.view.custom.AllTasksCompletionGraphView
import app.icon.HabitIconView
import com.mikepenz.iconics.IconicsSize
import com.mikepenz.iconics.utils.sizeX
import app.ui.resources.AppUtils
import daldavex.viewmodel.TaskCompletionRatio

class GraphStyleInitializer(val state: TaskCompletionRatio, val graphView: AllTasksCompletionGraphView, val width: Int) :
    Function1<HabitIconView, Unit> {
    override operator fun invoke(iconView: HabitIconView) {
        val taskColor = state.task.color
        // The graph's context must be an Activity; any other context throws ClassCastException.
        val activity = graphView.context as Activity
        AppUtils.setColor(iconView, taskColor.color(activity))
        iconView.sizeX = IconicsSize.px(width)
    }
}
