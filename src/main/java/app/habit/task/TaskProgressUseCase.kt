package app.habit.task

import androidx.lifecycle.LiveData
import app.backup.FirebaseEngageEvents
import app.backup.TaskTemplateEventLogger
import app.calc.Task2
import app.calc.TaskEntry
import app.calendar.CalendarDay
import app.db.dao.TaskProgressStore
import app.logging.AppLogger
import app.util3.AppUtils
import com.garvonex.daldavex.app.App
import com.garvonex.daldavex.app.manager.CrashlyticsManager
import com.garvonex.daldavex.app.manager.CustomEvent
import com.garvonex.daldavex.app.manager.Preferences
import kotlinx.coroutines.launch

class TaskProgressUseCase(val repository: TaskProgressStore) {
    fun observeAllProgress(): LiveData<List<TaskEntry>> = repository.allProgress()

    suspend fun addTaskProgress(task: Task2, day: CalendarDay, amount: Int) {
        val maxAmount: Int = task.repetitionCount
        val progress = repository.findProgress(task.id, day)
        val possibleDone = if (progress != null) {
            progress.completedCount += amount
            // Clamps the running total to the task's repetition count; e.g. with a maximum of 3, a
            // count of 2 plus 2 is stored as 3.
            progress.completedCount = if (progress.completedCount > maxAmount) maxAmount else progress.completedCount
            // Adding progress clears an earlier skip for the same day.
            progress.isSkipped = false
            repository.updateProgress(progress)
            progress
        } else {
            val newProgress = TaskEntry(
                taskId = task.id,
                day = day,
                completedCount = if (amount > maxAmount) maxAmount else amount,
                isSkipped = false
            )
            repository.insertProgress(newProgress)
            newProgress
        }
        // The count is read here so the launched log call gets the value this call stored.
        val count = possibleDone.completedCount
        // Runs in the application scope, independent of the caller
        App.instance.launch {
            logTaskProgressAdded(count, maxAmount, task)
        }
        // Runs on every call that leaves the count at the maximum.
        if (possibleDone.completedCount == maxAmount) Preferences.completedTasksCount++
        AppUtils.refreshAllTasksWidget(App.instance)
    }

    /**
     * Logs the completion events; runs in the application scope. Only a call that leaves the count
     * at the maximum sends events. Analytics failures are logged and reported, never rethrown.
     */
    private fun logTaskProgressAdded(count: Int, maxAmount: Int, task: Task2) {
        try {
            if (count == maxAmount) {
                FirebaseEngageEvents.logEvent(CustomEvent.HABIT_COMPLETED_IN_DAY.eventName, TaskTemplateEventLogger(task.taskTemplate, 0))
            }
            val habit = task.taskTemplate
            if (habit != null && count == maxAmount && habit.isIslamic()) {
                FirebaseEngageEvents.logEvent(CustomEvent.ISLAMIC_HABIT_COMPLETED.eventName, TaskTemplateEventLogger(habit, 4))
                // The interactive event is an extra event on top of the Islamic one.
                if (habit.userCanAchieveTaskInApp()) {
                    FirebaseEngageEvents.logEvent(CustomEvent.INTERACTIVE_ISLAMIC_HABIT_COMPLETED.eventName, TaskTemplateEventLogger(habit, 3))
                }
            }
        } catch (e: Exception) {
            AppLogger.log(e.toString())
            CrashlyticsManager.logException(e)
        }
    }

    suspend fun skipTaskInDay(task: Task2, day: CalendarDay) {
        var progress = repository.findProgress(task.id, day)
        if (progress != null) {
            progress.isSkipped = true
            repository.updateProgress(progress)
        } else {
            // Skipping a day with no row yet stores a zero count marked as skipped.
            progress = TaskEntry(taskId = task.id, day = day, completedCount = 0, isSkipped = true)
            repository.insertProgress(progress)
        }
        AppUtils.refreshAllTasksWidget(App.instance)

        // UI Logging
        FirebaseEngageEvents.logEvent(
            CustomEvent.HABIT_SKIPPED_IN_DAY.eventName,
            TaskTemplateEventLogger(task.taskTemplate, 0)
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
        if (progress.isSkipped) progress.isSkipped = false else progress.completedCount = 0
        // A row that is neither skipped nor counted is removed.
        if (!progress.isSkipped && progress.completedCount == 0) repository.deleteProgress(progress)
        else repository.updateProgress(progress)
        AppUtils.refreshAllTasksWidget(App.instance)
    }

    suspend fun deleteTaskProgress(task: Task2, day: CalendarDay) {
        val progress = repository.findProgress(task.id, day)
        if (progress == null) {
            AppLogger.log("Can't delete task: $task in day: $day because there is no progress in that day!")
            return
        }
        repository.deleteProgress(progress)
        AppUtils.refreshAllTasksWidget(App.instance)
    }

    suspend fun getAllProgress(): List<TaskEntry> = repository.allProgressList()

    /** An edited habit's schedule: the progress that no longer fits it goes (TaskViewModel.updateSchedule). */
    suspend fun deleteTaskProgress(entries: List<TaskEntry>) = entries.forEach { repository.deleteProgress(it) }

    /** Stores the given progress rows again (their counts capped to the habit's goal). */
    suspend fun insertAll(entries: List<TaskEntry>) = entries.forEach { repository.updateProgress(it) }

    /** Removes all the progress of one task (the stats screen's reset and delete). */
    suspend fun deleteByTaskId(taskId: String) {
        repository.deleteByTaskId(taskId)
        AppUtils.refreshAllTasksWidget(App.instance)
    }
    /** The restore reaches the DAO through it (obtainDao().queryAllDayIds(), queryDayIds()). */
    fun obtainDao() = repository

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
