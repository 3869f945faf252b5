package app.date;

import org.threeten.bp.LocalDate;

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
}
