package datetime

import app.calendar.CalendarDay
import app.date.CalendarDate
import app.util3.AppUtils
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.ZoneId
import java.util.Date

/** The calendar day, in this device's time zone, of a moment such as a habit's stop time. */
fun Date.toCalendarDay(): CalendarDay =
    AppUtils.toCalendarDay(CalendarDate(DateTimeUtils.toInstant(this).atZone(ZoneId.systemDefault()).toLocalDate()))
