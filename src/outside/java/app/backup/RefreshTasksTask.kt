package app.backup

import androidx.lifecycle.viewModelScope
import app.format.CrashReporter
import app.logging.AppLogger
import com.garvonex.daldavex.viewmodel.TasksViewModel
import daldavex.viewmodel.TasksActiveUpdater
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RefreshTasksTask (private val viewModel: TasksViewModel, private val navController: androidx.navigation.j0_2) {
    suspend fun run(){
        try {
            val activeTasks = viewModel.taskRepository.getTasks()
            val activeTasksCount = activeTasks.count { it.isActive }
            val freemiumMaximumTasks = AppLogger.getFreemiumMaximumTasks()
            val isFreemium = com.bumptech.glide.c_2.p()
            // Example: with a limit of 3, five active tasks go to the upgrade screen.
            val shouldDisplayUpgradeTask =
                isFreemium && activeTasksCount > freemiumMaximumTasks
            // Example: with a limit of 3, two active tasks out of five also go to the upgrade
            // screen.
            val shouldUpdateUpgradeTask =
                isFreemium && activeTasksCount < freemiumMaximumTasks && activeTasksCount < activeTasks.size
            if (!(shouldDisplayUpgradeTask || shouldUpdateUpgradeTask)) {
                if (com.bumptech.glide.c_2.q())
                    // Launched without waiting, so its failures escape this try block and outlive
                    // this call.
                    viewModel.viewModelScope.launch {
                        TasksActiveUpdater(
                            true, viewModel
                        ).run()
                    }
            } else withContext(Dispatchers.Main) { PickFreemiumNavigation(navController).run() }
        }catch (t: Exception) {
            AppLogger.logException(t)
            CrashReporter.report(t)
        }
    }
}
