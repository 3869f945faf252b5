/*
 * On click, selects bar number count on an AllTasksCompletionGraphView; both mode branches make
 * the same call.
 */
package app.menu

import android.view.View
import com.garvonex.daldavex.view.custom.AllTasksCompletionGraphView

class AllTasksGraphCountSetter(val graphView: AllTasksCompletionGraphView, val count: Int, val mode: Int) :
    (View) -> Unit {
    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                graphView.selectBar(count)
            }
            else -> {
                graphView.selectBar(count)
            }
        }
    }
}
