package app.util

import app.calendar.CalendarDay
import app.date.CalendarDate
import app.helpers.AppFactory

/** Today as a day key. */
fun todayKey(): CalendarDay = AppFactory.today()

/** This date as a day key. */
fun CalendarDate.toDayKey(): CalendarDay = app.util3.AppUtils.toCalendarDay(this)

/** This date and the days after it, [count] days in all. */
fun CalendarDate.upcomingDays(count: Int): List<CalendarDate> = (0 until count).map { getDayAfter(it.toLong()) }
