package daldavex.viewmodel

import app.calendar.CalendarDay
import com.garvonex.daldavex.viewmodel.TasksViewModel
import app.calc.Task2 as Task
import kotlinx.coroutines.CoroutineScope

class TasksReloadAndRefresh(
    private val viewModel: TasksViewModel,
    private val taskState: Task,
    private val dataItem: CalendarDay
) : suspend (CoroutineScope) -> Unit {

    /** Launched as a coroutine body: the undo of the task's progress on the day. */
    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        // The undo finishes before notifications refresh, so they reflect the reverted progress.
        viewModel.taskProgressRepository.undoTaskProgress(taskState, dataItem)
        viewModel.refreshNotifications()
    }
}
