/*
 * Logs the call, then launches TasksActiveUpdater with false in the view model's scope. It returns
 * without waiting for the update to finish. The work belongs to the view model's lifetime rather
 * than to the caller's coroutine.
 */
package app.ui.handlers

import androidx.lifecycle.viewModelScope
import com.garvonex.daldavex.view.fragment.PickFreemiumTasksFragment
import com.garvonex.daldavex.viewmodel.TasksViewModel
import app.logging.AppLogger
import daldavex.viewmodel.TasksActiveUpdater
import kotlinx.coroutines.launch

class UpdateActiveTasksCoroutine(private val fragment: PickFreemiumTasksFragment) {
    suspend fun run() {
        AppLogger.info("Update active called with false")
        val viewModel: TasksViewModel = fragment.tasksViewModel
        viewModel.viewModelScope.launch {
            TasksActiveUpdater(false, viewModel).execute()
        }
    }
}
