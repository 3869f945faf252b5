/*
 * Trims reminders on stored tasks when c_2.p() is true and otherwise returns at once; failures are
 * logged only to AppLogger.
 */
package app.backup

import app.logging.AppLogger
import com.garvonex.daldavex.viewmodel.TasksViewModel

class RescheduleTasksTask (private val model: TasksViewModel) {
    suspend fun run() {
        try {
            if (!com.bumptech.glide.c_2.p())
                return
            // tasks with several time reminders are reduced to a single one
            (model.taskRepository.getAll() as List<app.calc.Task2>)
                .forEach {
                    if (it.timeReminders.size > 1) {
                        // Only the first entry survives, e.g. two reminders [a, b] become [a], and
                        // each trimmed task gets one updateTimeReminders call.
                        val keptReminders =
                            listOf(it.timeReminders.first() as String)
                        val taskId = it.id
                        model.updateTimeReminders(taskId, keptReminders)
                    }
                }
        }
        catch (t: Exception) {
            AppLogger.logException(t)
        }
    }
}
