package daldavex.viewmodel

import app.calendar.CalendarDay
import com.garvonex.daldavex.viewmodel.TasksViewModel
import entities.Task

class TasksReloadAndRefresh(
    private val viewModel: TasksViewModel,
    private val taskState: Task,
    private val dataItem: CalendarDay
) {

    suspend fun execute() {
        // The undo finishes before notifications refresh, so they reflect the reverted progress.
        viewModel.taskProgressRepository.undoTaskProgress(taskState, dataItem)
        viewModel.refreshNotifications()
    }
}
