package daldavex.viewmodel

import app.calc.Task2
import com.garvonex.daldavex.viewmodel.TasksViewModel
import kotlinx.coroutines.CoroutineScope

class TasksUpdateCoroutine(
    private val viewModel: TasksViewModel,
    private val tasks: List<Task2>
) : suspend (CoroutineScope) -> Unit {

    /** Launched as a coroutine body (ReorderCallback): stores the tasks' new order. */
    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        // TasksViewModel.saveTasks logs, stores the tasks and then refreshes the widgets, so they
        // see the stored tasks.
        viewModel.saveTasks(tasks)
    }
}
