package app.ui.handlers

import app.dialog.LoadingDialog
import com.garvonex.daldavex.view.fragment.TaskStatsFragment

class TaskStatsDismissAction(
    private val fragment: TaskStatsFragment,
    private val dialog: LoadingDialog,
) {
    /**
     * Stats are reset before the dialog closes; a thrown error leaves it open.
     */
    suspend fun execute() {
        fragment.getTaskViewModel().resetTaskStats()
        dialog.dismiss()
    }
}
