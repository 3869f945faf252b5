/*
 * Each handler instance routes one fixed action number. A dialog result starts a coroutine in the
 * fragment's lifecycle scope. A view click either shows a more-options dialog or opens the
 * habit-creation screen.
 */
package app.ui.handlers

import android.view.View
import app.backup.HabitDialogs
import com.afollestad.materialdialogs.MaterialDialog
import androidx.lifecycle.lifecycleScope
import com.garvonex.daldavex.view.activity.MainActivity
import com.garvonex.daldavex.view.fragment.TasksFragment
import kotlinx.coroutines.launch

internal class TasksFragmentClickHandler(
    private val fragment: TasksFragment,      // Reference to the fragment
    private val action: Int                   // Action ID
) : (Any) -> Unit {

    /**
     * Actions 0 and 1 expect a MaterialDialog and every other action expects a View; any other
     * argument type throws ClassCastException.
     */
    override fun invoke(it: Any) {
        when (action) {
            0 -> fragment.run { onDialogResult(it as MaterialDialog) }
            1 -> fragment.run { onDialogResult(it as MaterialDialog) }
            2 -> fragment.run { onViewClicked(it as View) }
            else -> fragment.run { onViewClicked(it as View) }
        }
    }


    private fun TasksFragment.onViewClicked(v: View) {
        when (action) {
            2 -> {
                // The options dialog gets its own handler with action 2, so its callbacks come
                // back through StatsFragmentActionHandler and not through this class.
                HabitDialogs.INSTANCE.showAllTasksMoreOptions(
                    requireActivity(),
                    false,
                    StatsFragmentActionHandler(this, 2)
                )
            }

            else -> (activity as MainActivity).openCreateHabitScreen()
        }
    }


    private fun TasksFragment.onDialogResult(dialog: MaterialDialog) {
        when (action) {
            // The launched work is cancelled with the fragment's lifecycle, and invoke returns
            // before that work finishes.
            0 -> lifecycleScope.launch { allTasksStatsCoroutineHandler(dialog) }

            else -> lifecycleScope.launch { tasksDismissAction(dialog) }
        }
    }
}
