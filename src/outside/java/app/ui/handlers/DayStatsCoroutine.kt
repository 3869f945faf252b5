/*
 * Saves one task's progress again for a chosen calendar day, based on the state recorded for that
 * task on that day.
 */
package app.ui.handlers

import app.calc.Task2
import app.calendar.toTaskDay
import app.calendar.today
import app.format.CrashReporter
import app.util.AppLogger
import app.util2.AppUtils.loadTasksForDay
import com.garvonex.daldavex.model.enums.TaskStateInDay
import com.garvonex.daldavex.view.fragment.TaskStatsFragment
import com.prolificinteractive.materialcalendarview.CalendarDay as MaterialDay

internal suspend fun TaskStatsFragment.dayStatsCoroutine(date: MaterialDay, task: Task2) {
    try {
        val day = date.toTaskDay()
        val previousData = loadTasksForDay(day)

        // Only the first item for the task is handled, and the function returns after it even when
        // nothing is saved.
        for (item in previousData.taskDataItems) {
            if (item.task.id == task.id) {
                item?.let {
                    // Days after today are left unchanged
                    if (it.day.compareTo(today()) > 0) return@let
                    // Completed and skipped days go through saveProgress, and partial or waiting
                    // days are saved with task.repetitionCount. Other states save nothing.
                    when (it.taskStateInDay) {
                        TaskStateInDay.COMPLETED,
                        TaskStateInDay.SKIPPED -> allTasksStatsViewModel.value.saveProgress(task, day)


                        TaskStateInDay.PARTIALLY_COMPLETED, TaskStateInDay.WAITING_TO_BE_COMPLETED -> allTasksStatsViewModel.value.saveProgressAt(
                            task, day, task.repetitionCount
                        )

                        else -> Unit
                    }
                }

                return@dayStatsCoroutine
            }
        }
    } catch (e: Exception) {
        // Failures are logged and not rethrown, so the caller sees a normal return.
        CrashReporter.record(e)
        AppLogger.logError(e)
    }
}
