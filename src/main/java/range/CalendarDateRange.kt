package range

import app.date.CalendarDate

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
}
