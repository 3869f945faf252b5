package app.ui.handlers

import app.dialog.LoadingDialog
import com.garvonex.daldavex.view.fragment.TasksFragment

class TasksDismissAction(
    private val fragment: TasksFragment,
    private val dialog: LoadingDialog,
) {
    /**
     * The dialog closes only after deleteTask returns; if it throws, it stays open.
     */
    suspend fun execute() {
        fragment.getAllTasksStatsViewModel().deleteTask()
        dialog.dismiss()
    }
}
