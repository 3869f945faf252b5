/*
 * Resets the shown task's stats through the view model and closes the dialog only after that
 * suspend call returns.
 */
package app.ui.handlers

import com.afollestad.materialdialogs.MaterialDialog
import com.garvonex.daldavex.view.fragment.TaskStatsFragment

class TaskStatsDismissAction(
    private val fragment: TaskStatsFragment,
    private val dialog: MaterialDialog,
) {
    suspend fun execute() {
        fragment.taskViewModel.resetTaskStats()
        dialog.dismiss()
    }
}
