package decorator

import android.graphics.drawable.Drawable
import app.calc.Task2
import app.calc.TaskEntry
import app.calendar.CalendarDay
import app.date.CalendarDate
import app.util3.AppUtils
import com.garvonex.daldavex.app.manager.DayState
import com.garvonex.daldavex.model.enums.TaskStateInDay
import com.garvonex.daldavex.viewmodel.TasksViewModel
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.prolificinteractive.materialcalendarview.CalendarDay as CalendarViewDay

/**
 * Marks the calendar's days whose habits ([tasks], with their progress in [schedules]) are in
 * [dayState]: all done, some done, or none done. The decorator either takes only the
 * [selectedDay] ([forSelection]) or every other day; days without habits are not marked.
 */
class TasksDecorator(
    private val tasks: List<*>,
    private val schedules: List<*>,
    private val selectedDay: CalendarDay,
    private val forSelection: Boolean,
    private val dayState: DayState,
    private val drawable: Drawable
) : DayViewDecorator {

    override fun shouldDecorate(day: CalendarViewDay): Boolean {
        val appDay = AppUtils.toCalendarDay(CalendarDate.fromDate(day.date))
        if ((appDay == selectedDay) != forSelection) return false
        return stateOf(appDay) == dayState
    }

    override fun decorate(view: DayViewFacade) {
        if (forSelection) view.setSelectionDrawable(drawable) else view.setBackgroundDrawable(drawable)
    }

    private fun stateOf(day: CalendarDay): DayState? {
        val items = TasksViewModel.itemsOfDay(
            tasks.filterIsInstance<Task2>(), schedules.filterIsInstance<TaskEntry>(), day
        ).taskDataItems
        if (items.isEmpty()) return null
        val states = items.map { it.taskStateInDay }
        return when {
            states.all { it == TaskStateInDay.COMPLETED } -> DayState.ALL
            states.any { it == TaskStateInDay.COMPLETED || it == TaskStateInDay.PARTIALLY_COMPLETED } -> DayState.SOME
            else -> DayState.NONE
        }
    }
}
