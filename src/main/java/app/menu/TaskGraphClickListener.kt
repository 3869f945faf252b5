/*
 * Handles TaskCompletionGraphView clicks by mode. Mode 0 turns weeklyMode on, mode 1 turns it off,
 * mode 2 pages back and any other value pages forward. Every branch refreshes the x labels,
 * recomputes selectedBarIndex, selects that bar and updates the arrows. Only the weekly/non-weekly
 * branches refresh the chart-type buttons.
 */
package app.menu

import android.view.View
import com.garvonex.daldavex.view.custom.TaskCompletionGraphView

class TaskGraphClickListener(val graphView: TaskCompletionGraphView, val mode: Int) :
    (View) -> Unit {
    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                graphView.weeklyMode = true
                graphView.updateChartTypeButtons()
                graphView.updateXLabels()
                // Runs before selectBar so the chosen bar matches the new mode or page.
                graphView.updateSelectedBarIndex()
                graphView.selectBar(graphView.selectedBarIndex)
                graphView.updateNavigationArrows()
            }
            1 -> {
                graphView.weeklyMode = false
                graphView.updateChartTypeButtons()
                graphView.updateXLabels()
                graphView.updateSelectedBarIndex()
                graphView.selectBar(graphView.selectedBarIndex)
                graphView.updateNavigationArrows()
            }
            2 -> {
                // Clamped at 0.
                graphView.pageIndex = maxOf(graphView.pageIndex - 1, 0)
                graphView.updateXLabels()
                graphView.updateSelectedBarIndex()
                graphView.selectBar(graphView.selectedBarIndex)
                graphView.updateNavigationArrows()
            }
            else -> {
                // Clamped at pagesCount - 1; on the last page a forward click only refreshes.
                graphView.pageIndex = minOf(graphView.pageIndex + 1, graphView.pagesCount - 1)
                graphView.updateXLabels()
                graphView.updateSelectedBarIndex()
                graphView.selectBar(graphView.selectedBarIndex)
                graphView.updateNavigationArrows()
            }
        }
    }
}
