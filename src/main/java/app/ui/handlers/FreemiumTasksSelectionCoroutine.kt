/*
 * Saves the user's freemium task choice. Each selected task is marked active, and every task in
 * fragment.tasks that was not selected is marked inactive and stamped with a stop time. Both lists
 * are saved through tasksViewModel, and the dialog is then dismissed on the main thread.
 */
package app.ui.handlers

import com.garvonex.daldavex.view.fragment.PickFreemiumTasksFragment
import app.calc.Task2
import com.afollestad.materialdialogs.MaterialDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Date

class FreemiumTasksSelectionCoroutine(
    private val fragment: PickFreemiumTasksFragment,
    private val selectedTasks: List<Task2>,
    private val dialogToDismiss: MaterialDialog
) {
    suspend fun run() {
        // collect the tasks that were not selected
        val allFreemiumTasksIds: MutableList<Task2> = ArrayList()
        for (freemiumTask in fragment.tasks) {
            // Membership uses Task2 equality. A selected task that is missing from fragment.tasks
            // is still activated and saved.
            if (!selectedTasks.contains(freemiumTask)) {
                allFreemiumTasksIds.add(freemiumTask)
            }
        }
        // set the active flag
        for (selectedTask in selectedTasks) {
            selectedTask.isActive = true
        }
        for (allFreemiumTasksId in allFreemiumTasksIds) {
            allFreemiumTasksId.isActive = false
            // Each unselected task gets its own Date, taken when the loop reaches it.
            allFreemiumTasksId.stoppedTime = Date()
        }
        fragment.tasksViewModel.saveTasks(selectedTasks)
        fragment.tasksViewModel.saveTasks(allFreemiumTasksIds)

        // The dismissal touches the dialog and the fragment, so it switches to Dispatchers.Main
        // after both saveTasks calls have returned.
        withContext(Dispatchers.Main) {
            DismissFreemiumTasksAction(dialogToDismiss, fragment).invoke()
        }
    }
}
