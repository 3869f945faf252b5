/*
 * Makes bar count the selected bar of a TaskCompletionGraphView. It stores the index in
 * selectedBarIndex first, then selects that bar; both modes behave the same.
 */
package app.menu

import android.view.View
import com.garvonex.daldavex.view.custom.TaskCompletionGraphView

class TaskGraphCountSetter(val graphView: TaskCompletionGraphView, val count: Int, val mode: Int) :
    (View) -> Unit {
    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                graphView.selectedBarIndex = count
                graphView.selectBar(count)
            }
            else -> {
                graphView.selectedBarIndex = count
                graphView.selectBar(count)
            }
        }
    }
}
