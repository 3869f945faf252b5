package app.ui.handlers

import com.afollestad.materialdialogs.MaterialDialog
import com.garvonex.daldavex.view.fragment.TasksFragment

class TasksDismissAction(
    private val fragment: TasksFragment,
    private val dialog: MaterialDialog,
) {
    /**
     * Clears all habits' progress (reset all). The dialog closes only after that returns; if it
     * throws, it stays open.
     */
    suspend fun execute() {
        fragment.allTasksStatsViewModel.refreshWidgetsAfterProgress()
        dialog.dismiss()
    }
}

/** Reset all, confirmed (TasksFragmentClickHandler 1). */
suspend fun TasksFragment.tasksDismissAction(dialog: MaterialDialog) = TasksDismissAction(this, dialog).execute()

/**
 * Delete all, confirmed (TasksFragmentClickHandler 0): deletes every habit, then closes the dialog;
 * the list then shows its empty state.
 */
suspend fun TasksFragment.allTasksStatsCoroutineHandler(dialog: MaterialDialog) {
    allTasksStatsViewModel.refreshWidgetsInTransaction()
    dialog.dismiss()
}
