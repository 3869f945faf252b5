package util

import app.calendar.CalendarDay
import app.date.CalendarDate
import app.util3.AppUtils

/** The day as the stored rows key it (CalendarDay). */
fun CalendarDate.toDayKey(): CalendarDay = AppUtils.toCalendarDay(this)
