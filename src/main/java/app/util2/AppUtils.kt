package app.util2

import app.calc.Task2
import app.calendar.CalendarDay
import app.calendar.TaskDataItemsInDay
import com.garvonex.daldavex.viewmodel.TasksViewModel
import data.Repositories

/** Helpers that several parts of the app share; the widgets reach the day loader through [noOpTracker]. */
object AppUtils {
    @JvmStatic
    val noOpTracker: AppUtils get() = this

    /** The habits due on [day], each with its state that day, from the stored habits and progress. */
    suspend fun loadDayData(day: CalendarDay): TaskDataItemsInDay {
        @Suppress("UNCHECKED_CAST")
        val tasks = Repositories.getTaskRepository().getAll() as List<Task2>
        return TasksViewModel.itemsOfDay(tasks, Repositories.getTaskProgressRepository().getAllProgress(), day)
    }
}
