/*
 * Ensures the task's day is present in the day repository; any exception is logged, not passed to
 * the caller.
 */
package app.backup

import app.calendar.TaskDataItem
import app.logging.AppLogger as Logger
import com.garvonex.daldavex.viewmodel.TasksViewModel

suspend fun refreshTask(tasksViewModel: TasksViewModel, taskDataItem: TaskDataItem) {
    try {
        tasksViewModel.dayDataRepository.addDayIfAbsent(taskDataItem.day)
    } catch (e: Exception) {
        Logger.logException(e)
    }
}
