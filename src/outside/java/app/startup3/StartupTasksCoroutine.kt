/*
 * Waits four seconds, reads the activity's tasks view model, and launches RescheduleTasksTask on
 * the app scope. It then runs StartupBlock on the main dispatcher.
 */
package app.startup3

import app.backup.RescheduleTasksTask
import app.core.App2
import com.garvonex.daldavex.view.activity.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * StartupBlock 관련 suspend 작업 수행.
 */
private suspend fun CoroutineScope.startupTasks(activity: MainActivity) {
    delay(4000)

    val tasksVM = activity.tasksViewModel.value

    // The launch is not joined, so StartupBlock can run before it finishes.
    App2.appScope().launch { RescheduleTasksTask(tasksVM) }

    withContext(Dispatchers.Main) {
        StartupBlock()
    }
}
