/*
 * Checks the stored tasks against the free habit limit and takes one of two paths: it sends the
 * user to the freemium picker on the main thread, or, when c_2.q() holds, it launches an
 * active-state update in the view model scope. Errors go to both loggers.
 */
package app.backup

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.calc.Task2
import com.garvonex.daldavex.app.manager.CrashlyticsManager
import app.logging.AppLogger
import com.garvonex.daldavex.viewmodel.TasksViewModel
import daldavex.viewmodel.TasksActiveUpdater
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RefreshTasksTask (private val viewModel: TasksViewModel, private val navController: NavController) {
    suspend fun run(){
        try {
            val activeTasks = viewModel.taskRepository.getAll() as List<Task2>
            val activeTasksCount = activeTasks.count { it.isActive }
            val freemiumMaximumTasks = AppLogger.freeHabitsLimit()
            val isFreemium = com.bumptech.glide.c_2.p()
            val shouldDisplayUpgradeTask =
                isFreemium && activeTasksCount > freemiumMaximumTasks
            // Example with a limit of 3: 4 active tasks trips display; 2 active of 5 stored trips
            // update; 3 active of 3 stored trips neither, so only the c_2.q() branch remains.
            val shouldUpdateUpgradeTask =
                isFreemium && activeTasksCount < freemiumMaximumTasks && activeTasksCount < activeTasks.size
            if (!(shouldDisplayUpgradeTask || shouldUpdateUpgradeTask)) {
                if (com.bumptech.glide.c_2.q())
                    // Launched in viewModelScope, so run returns without waiting for the update to
                    // finish.
                    viewModel.viewModelScope.launch {
                        TasksActiveUpdater(
                            true, viewModel
                        ).execute()
                    }
            } else withContext(Dispatchers.Main) { PickFreemiumNavigation(navController).run() }
        }catch (t: Exception) {
            AppLogger.logException(t)
            CrashlyticsManager.logException(t)
        }
    }
}
