/*
 * Loads the all-tasks stats through the fragment's view model, then dismisses the loading dialog
 * after load returns.
 */
package app.ui.handlers

import com.garvonex.daldavex.view.fragment.TasksFragment
import app.worker.LoadingDialog

class AllTasksStatsCoroutine(
    private val fragment: TasksFragment,
    private val dialogToDismiss: LoadingDialog
) {
    suspend fun run() {
        val viewModel = fragment.allTasksStatsViewModel
        viewModel.load()
        dialogToDismiss.dismiss()
    }
}
