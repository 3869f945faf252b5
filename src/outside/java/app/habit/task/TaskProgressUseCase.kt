package app.habit.task

import androidx.lifecycle.LiveData
import app.backup.AppFlags
import app.backup.FirebaseEngageEvents
import app.backup.TaskTemplateEventLogger
import app.calc.Task2
import app.calc.TaskEntry
import app.calendar.CalendarDay
import app.core.App2
import app.db.dao.TaskProgressStore
import app.log.AppLogger
import app.widget.refreshAllTasksWidgets
import com.garvonex.daldavex.app.manager.CustomEvent
import kotlinx.coroutines.launch

class TaskProgressUseCase(private val repository: TaskProgressStore) {
    fun observeAllProgress(): LiveData<List<TaskEntry>> = repository.allProgress()

    suspend fun addTaskProgress(task: Task2, day: CalendarDay, amount: Int) {
        val maxAmount: Int = task.repetitionCount()
        val progress = repository.findProgress(task.id, day)
        val possibleDone = if (progress != null) {
            progress.count += amount
            // Clamps the running total to the task's repetition count; e.g. with a maximum of 3, a
            // count of 2 plus 2 is stored as 3.
            progress.count = if (progress.count > maxAmount) maxAmount else progress.count
            // Adding progress clears an earlier skip for the same day.
            progress.skipped = false
            repository.updateProgress(progress)
            progress
        } else {
            val newProgress = TaskEntry(
                taskId = task.id,
                dayKey = day,
                count = if (amount > maxAmount) maxAmount else amount,
                skipped = false
            )
            repository.insertProgress(newProgress)
            newProgress
        }
        // The count is read here so the launched log call gets the value this call stored.
        val count = possibleDone.count
        // Runs in the application scope, independent of the caller
        App2.instance().launch {
            logTaskProgressAdded(count, maxAmount, task)
        }
        // Runs on every call that leaves the count at the maximum.
        if (possibleDone.count == maxAmount) AppFlags.completedTasksCount++
        refreshAllTasksWidgets(App2.instance())
    }

    suspend fun skipTaskInDay(task: Task2, day: CalendarDay) {
        var progress = repository.findProgress(task.id, day)
        if (progress != null) {
            progress.skipped = true
            repository.updateProgress(progress)
        } else {
            // Skipping a day with no row yet stores a zero count marked as skipped.
            progress = TaskEntry(taskId = task.id, dayKey = day, count = 0, skipped = true)
            repository.insertProgress(progress)
        }
        refreshAllTasksWidgets(App2.instance())

        // UI Logging
        FirebaseEngageEvents.logEvent(
            eventName = CustomEvent.HABIT_SKIPPED_IN_DAY.eventName,
            eventParams = TaskTemplateEventLogger(task.taskTemplate)
        )
    }

    suspend fun undoTaskProgress(task: Task2, day: CalendarDay) {
        val progress = repository.findProgress(task.id, day)
        // With no row for the day, nothing is changed and widgets are not refreshed.
        if (progress == null) {
            AppLogger.log("Can't undo task: $task in day: $day because there're no progress in that day!")
            return
        }
        // An undo first clears a skip and keeps the count; e.g. skipped with count 2 becomes
        // unskipped with count 2, and only a second undo zeroes it.
        if (progress.skipped) progress.skipped = false else progress.count = 0
        // A row that is neither skipped nor counted is removed.
        if (!progress.skipped && progress.count == 0) repository.deleteProgress(progress)
        else repository.updateProgress(progress)
        refreshAllTasksWidgets(App2.instance())
    }

    suspend fun deleteTaskProgress(task: Task2, day: CalendarDay) {
        val progress = repository.findProgress(task.id, day)
        if (progress == null) {
            AppLogger.log("Can't delete task: $task in day: $day because there is no progress in that day!")
            return
        }
        repository.deleteProgress(progress)
        refreshAllTasksWidgets(App2.instance())
    }

    suspend fun getAllProgress(): List<TaskEntry> = repository.allProgressList()

    /**
     * Returns the task progress from the specified day [from] to the specified day [to].
     */
    suspend fun getProgressBetween(from: CalendarDay, to: CalendarDay): List<TaskEntry> =
        repository.progressBetween(from, to)

    companion object {
        @Volatile
        private var instance: TaskProgressUseCase? = null

        fun getInstance(repository: TaskProgressStore): TaskProgressUseCase {
            return instance ?: synchronized(this) {
                TaskProgressUseCase(repository).also { instance = it }
            }
        }
    }
}
