package app.ui.handlers

import app.extensions.update
import app.model.TaskActionLambda
import com.afollestad.materialdialogs.MaterialDialog
import com.garvonex.daldavex.view.fragment.TaskStatsFragment

/**
 * The stop dialog's confirm (TaskStatsClickHandler case 8): stamps the habit's stop time, the
 * counterpart of TaskStatsDismissJob's resume, and saves it. The habit's days end with the stop
 * day. The dialog is dismissed only after the save returns.
 */
class TaskStatsConfirmAction(
    private val fragment: TaskStatsFragment,
    private val dialog: MaterialDialog,
) {
    suspend fun execute() {
        fragment.taskViewModel.editableTask.update { TaskActionLambda.setUpdateDate(it) }
        fragment.taskViewModel.saveTask()
        dialog.dismiss()
    }
}
