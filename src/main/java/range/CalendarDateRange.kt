package range

import app.calendar.CalendarDay
import app.date.CalendarDate
import com.garvonex.daldavex.R
import com.garvonex.daldavex.view.activity.MainActivity
import com.garvonex.daldavex.view.fragment.TodayFragment

object CalendarDateRange {
    /** Every day from [start] to [end], both included; empty when end comes before start. */
    fun between(start: CalendarDate, end: CalendarDate): List<CalendarDate> {
        val days = mutableListOf<CalendarDate>()
        var day = start.date
        while (!day.isAfter(end.date)) {
            days += CalendarDate(day)
            day = day.plusDays(1)
        }
        return days
    }

    /** Whole days from [start] to [end]: 0 for the same day, negative when end comes first. */
    @JvmStatic
    fun daysBetween(start: CalendarDate, end: CalendarDate): Long =
        org.threeten.bp.temporal.ChronoUnit.DAYS.between(start.date, end.date)

    /**
     * Today shows [day] (after the whole day's celebration): its calendar selects the day and its
     * habits are listed. Nothing happens while Today's view is not there.
     */
    @JvmStatic
    fun showDay(activity: MainActivity, day: CalendarDay) {
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.navigationHostFragment) ?: return
        val today = navHost.childFragmentManager.fragments.firstOrNull { it is TodayFragment } as? TodayFragment ?: return
        if (today.view == null) return
        today.binding.calendarView.selectedDate =
            com.prolificinteractive.materialcalendarview.CalendarDay.from(day.year, day.month, day.day)
        today.onDateSelected(day.toLocalDate().date)
    }
}
