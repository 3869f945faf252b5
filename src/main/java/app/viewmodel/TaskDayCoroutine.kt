package app.viewmodel

import app.calc.Task2
import app.calendar.CalendarDay
import com.garvonex.daldavex.viewmodel.TasksViewModel
import kotlinx.coroutines.CoroutineScope

/** Launched as a coroutine body in the view model's scope: marks the task skipped on the day. */
class TaskDayCoroutine(
    private val viewModel: TasksViewModel,
    private val task: Task2,
    private val day: CalendarDay
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = viewModel.updateDayData(task, day)
}
