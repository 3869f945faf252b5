package daldavex.viewmodel

import com.garvonex.daldavex.viewmodel.TasksViewModel
import entities.Task
import logging.AppLogger
import util.WidgetUtils

class TasksUpdateCoroutine(
    private val viewModel: TasksViewModel,
    private val tasks: List<Task>
) {

    suspend fun execute() {
        AppLogger.log("DATA: updating tasks")
        viewModel.taskRepository.insertAll(tasks)
        // Widgets refresh only after insertAll returns, so they see the stored tasks.
        WidgetUtils.refreshAllTasksWidgets(viewModel.app)
    }
}
