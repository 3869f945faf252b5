package app.ui.handlers

import app.extensions.update
import com.afollestad.materialdialogs.MaterialDialog
import app.model.TaskActionLambda
import com.garvonex.daldavex.view.fragment.TaskStatsFragment

/**
 * Coroutine: applies an action to the TaskStatsFragment's task, saves it, then dismisses the dialog.
 */
object TaskStatsDismissJob {
    /**
     * Clears the editable task's update date and saves it. The dialog is dismissed only after
     * saveTask returns.
     */
    suspend operator fun invoke(receiver: TaskStatsFragment, dialog: MaterialDialog): Unit = with(receiver) {
        taskViewModel.editableTask.update { TaskActionLambda.clearUpdateDate(it) }
        taskViewModel.saveTask()
        dialog.dismiss()
    }
}
