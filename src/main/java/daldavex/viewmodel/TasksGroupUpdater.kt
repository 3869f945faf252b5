/*
 * Suspending wrapper that passes a task and a calendar day to the view model's updateDayData and
 * awaits it.
 */
package daldavex.viewmodel

import app.calendar.CalendarDay
import com.garvonex.daldavex.viewmodel.TasksViewModel
import app.calc.Task2 as Task

class TasksGroupUpdater(
    private val viewModel: TasksViewModel,
    private val taskState: Task,
    private val dataItem: CalendarDay,
) {

    suspend fun execute() {
        viewModel.updateDayData(taskState, dataItem)
    }
}
