package app.date;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.temporal.TemporalAdjusters;

/** A calendar's day, kept as a LocalDate. */
public final class CalendarDate {
    public final LocalDate date;

    public CalendarDate(LocalDate date) {
        this.date = date;
    }

    public CalendarDate(int year, int month, int day) {
        this(LocalDate.of(year, month, day));
    }

    public static CalendarDate today() {
        return new CalendarDate(LocalDate.now());
    }

    public static CalendarDate fromDate(LocalDate date) {
        return new CalendarDate(date);
    }

    public CalendarDate getDayAfter(long days) {
        return new CalendarDate(date.plusDays(days));
    }

    public LocalDate getLocalDate() {
        return date;
    }

    /** The first day of this day's week, for weeks that start on firstDay. */
    public CalendarDate getFirstCalendarDayInWeek(DayOfWeek firstDay) {
        return new CalendarDate(date.with(TemporalAdjusters.previousOrSame(firstDay)));
    }

    /** The last day of this day's week, for weeks that start on firstDay. */
    public CalendarDate getLastCalendarDayInWeek(DayOfWeek firstDay) {
        return new CalendarDate(getFirstCalendarDayInWeek(firstDay).date.plusDays(6));
    }

    public CalendarDate getFirstCalendarDayInMonth() {
        return new CalendarDate(date.withDayOfMonth(1));
    }

    public CalendarDate getLastCalendarDayInMonth() {
        return new CalendarDate(date.withDayOfMonth(date.lengthOfMonth()));
    }
}
