package app.ui.handlers

import app.dialog.LoadingDialog
import com.garvonex.daldavex.view.fragment.TaskStatsFragment

/**
 * Runs the task view model's updates, then dismisses [dialog].
 */
class TaskStatsDismissJob2(
    private val fragment: TaskStatsFragment,
    private val dialog: LoadingDialog
) {

    /**
     * The dialog is dismissed only after both calls return; if either throws, it stays shown.
     */
    suspend fun run() {
        fragment.taskViewModel.reload()
        fragment.taskViewModel.saveTask()
        dialog.dismiss()
    }
}
