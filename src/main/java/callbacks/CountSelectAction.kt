package callbacks

import android.view.View
import app.model.TodayTaskDataItem
import com.garvonex.daldavex.view.fragment.TodayFragment
import kotlin.jvm.internal.Ref

/**
 * The count picker's choice for a task row: a value chip carries its count in its tag; the
 * continue label takes the count typed in the picker. A count outside 1..remaining is ignored.
 */
class CountSelectAction(
    private val fragment: TodayFragment,
    private val taskItem: TodayTaskDataItem,
    private val remainingCount: Ref.IntRef,
    private val kind: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        val count = view.tag as? Int ?: fragment.countPicker?.enteredCount
        fragment.countPicker = null
        if (count == null || count < 1 || count > remainingCount.element) {
            fragment.itemTouchHelperExtension.resetDelayed(fragment.resetDelayMillis)
            return
        }
        TodayFragment.registerCompletion(fragment, taskItem, taskItem.taskDataItem.task.repetitionCount, count)
    }
}
