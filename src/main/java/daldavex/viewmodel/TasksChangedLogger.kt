/*
 * Logs the size and contents of a changed task list, then has the view model refresh its
 * notifications.
 */
package daldavex.viewmodel

import com.garvonex.daldavex.viewmodel.TasksViewModel
import app.calc.Task2 as Task
import app.logging.AppLogger

class TasksChangedLogger(
    private val viewModel: TasksViewModel,
    private val tasks: List<Task>
) {
    suspend fun execute() {
        AppLogger.log("Tasks changed: size = ${tasks.size}, ${tasks}")
        viewModel.refreshNotifications()
    }
}
