/*
 * Runs ActiveFlagUpdate in a Room transaction with the flag as an integer, then refreshes the
 * all-tasks widget with the view model's app.
 */
package daldavex.viewmodel

import androidx.room.CoroutinesRoom
import com.garvonex.daldavex.viewmodel.TasksViewModel
import app.logging.AppLogger
import app.util3.AppUtils
import queries.ActiveFlagUpdate

class TasksActiveUpdater(
    private val active: Boolean,
    private val viewModel: TasksViewModel
) {

    suspend fun execute() {
        // The query takes the flag as 1 or 0, the integer form of a boolean in SQLite.
        val enabled = if (active) 1 else 0
        AppLogger.log("DATA: updating active for all tasks to ${active}")
        val taskDao = viewModel.taskRepository.database
        // Runs the update query in a transaction on the Room database
        CoroutinesRoom.execute(
            taskDao.database,
            true,
            ActiveFlagUpdate(taskDao, enabled, 1)
        )
        // The widget refresh comes after the awaited update, so it reads the changed rows.
        AppUtils.refreshAllTasksWidget(viewModel.app)
    }
}
