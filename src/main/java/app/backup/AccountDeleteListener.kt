package app.backup

import androidx.lifecycle.Observer
import com.garvonex.daldavex.view.fragment.PickFreemiumTasksFragment
import daldavex.viewmodel.TaskCompletionRatio

/**
 * An observer that switches on kind; kind 3 hands every stored habit (the habit stats' list) to
 * the downgrade pick, in the user's order.
 */
class AccountDeleteListener(private val target: Any, private val kind: Int) : Observer<List<TaskCompletionRatio>> {
    override fun onChanged(value: List<TaskCompletionRatio>) {
        when (kind) {
            3 -> {
                val fragment = target as PickFreemiumTasksFragment
                // A habit picked before the list was loaded again stays picked.
                val picked = fragment.tasks.filter { it.isSelected }.map { it.id }
                value.forEach { it.task.isSelected = it.task.id in picked }
                fragment.tasks = ArrayList(value.map { it.task }.sortedBy { it.order })
                fragment.tasksAdapter.setItems(value)
            }
        }
    }
}
