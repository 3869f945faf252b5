package app.ui.handlers

import app.dialog.LoadingDialog
import app.navigation.NavigationHelper
import com.garvonex.daldavex.view.fragment.TaskStatsFragment

class TaskStatsDeleteAction(
    private val fragment: TaskStatsFragment,
    private val dialog: LoadingDialog,
) {
    /**
     * Dismisses only after deleteTask returns, then leaves the deleted task's screen.
     */
    suspend fun execute() {
        fragment.getTaskViewModel().deleteTask()
        dialog.dismiss()
        NavigationHelper.findNavController(fragment)
            .navigateUp()
    }
}
