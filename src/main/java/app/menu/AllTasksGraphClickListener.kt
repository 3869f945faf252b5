/*
 * Moves an AllTasksCompletionGraphView one page back (mode 0) or forward (any other mode). It then
 * redraws the bars, selects bar 0 and refreshes the navigation arrows, in that order.
 */
package app.menu

import android.view.View
import com.garvonex.daldavex.view.custom.AllTasksCompletionGraphView

class AllTasksGraphClickListener(val graphView: AllTasksCompletionGraphView, val mode: Int) :
    (View) -> Unit {
    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                // Clamped at 0, so a back click on page 0 keeps page 0 but still redraws.
                graphView.currentPage = maxOf(graphView.currentPage - 1, 0)
                graphView.renderBars()
                graphView.selectBar(0)
                graphView.updateNavigationArrows()
            }
            else -> {
                // With pagesCount 3, page 2 stays 2.
                val maxPage = graphView.pagesCount - 1
                graphView.currentPage = minOf(graphView.currentPage + 1, maxPage)
                graphView.renderBars()
                graphView.selectBar(0)
                graphView.updateNavigationArrows()
            }
        }
    }
}
