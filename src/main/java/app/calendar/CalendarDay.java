/*
 * Represents one calendar date as day, month and year integers plus a string key built once by
 * AppFactory.formatDate. The ordering methods compare only that key as text, while equals and
 * hashCode compare the three integers. Date arithmetic and formatting go through toLocalDate,
 * which builds a fresh CalendarDate on each call. Shifted dates come back as new instances through
 * app.util3.AppUtils.toCalendarDay. Display labels swap in localized today, tomorrow or yesterday
 * strings by comparing against AppFactory's current days.
 */
package app.calendar;

import app.date.CalendarDate;
import app.helpers.AppFactory;
import app.ui.resources.AppUtils;

import com.garvonex.daldavex.R;
import com.garvonex.daldavex.model.data.DayInWeek;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.format.DateTimeFormatter;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDate;

public final class CalendarDay implements Comparable {
    public final int day;

    /**
     * Computed once in the constructor; the three source fields are final, so the key can never
     * drift from them.
     */
    public final String key;
    public final int month;
    public final int year;

    public CalendarDay(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
        this.key = AppFactory.formatDate(day, month, year);
    }

    /**
     * Returns exactly 0, 1 or -1: 0 for equal keys, otherwise the sign of String.compareTo. The
     * order is lexical over the key text, so it tracks calendar order only as far as the key
     * layout does.
     */
    public final int compareKeys(CalendarDay other) {
        Intrinsics.checkNotNullParameter(other, "other");
        String key = this.key;
        String otherKey = other.key;
        if (Intrinsics.areEqual(key, otherKey)) {
            return 0;
        }
        return key.compareTo(otherKey) > 0 ? 1 : -1;
    }

    public final DayInWeek getDayInWeek() {
        // CalendarDate wraps a threeten LocalDate, and its day of week is mapped to DayInWeek by
        // DayInWeekMapper.fromDayOfWeek.
        DayOfWeek dayOfWeek = toLocalDate().date.getDayOfWeek();
        DayInWeekMapper companion = DayInWeek.Companion;
        Intrinsics.checkNotNull(dayOfWeek);
        companion.getClass();
        return DayInWeekMapper.fromDayOfWeek(dayOfWeek);
    }

    /**
     * The shift is done by CalendarDate.getDayAfter and converted back, leaving the receiver
     * unchanged.
     */
    public final CalendarDay plusDays(long days) {
        CalendarDate dayAfter = toLocalDate().getDayAfter(days);
        Intrinsics.checkNotNullExpressionValue(dayAfter, "getDayAfter(...)");
        return app.util3.AppUtils.toCalendarDay(dayAfter);
    }

    @Override
    public final int compareTo(Object obj) {
        // Throws ClassCastException when obj is not a CalendarDay.
        return compareKeys((CalendarDay) obj);
    }

    /**
     * Subtracts by adding the negated count to the LocalDate, so a negative argument moves forward
     * in time.
     */
    public final CalendarDay minusDays(long days) {
        return app.util3.AppUtils.toCalendarDay(CalendarDate.fromDate(toLocalDate().date.plusDays(-days)));
    }

    public final String getDisplayName() {
        String str;
        LocalDate date = toLocalDate().date;
        Intrinsics.checkNotNullExpressionValue(date, "getDate(...)");
        // Checks today, then tomorrow, then yesterday by field equality; any other day uses
        // pattern MMM dd, so day 5 of month 3 shows as Mar 05 in an English locale.
        if (Intrinsics.areEqual(AppFactory.today(), this)) {
            str = AppUtils.getString2(R.string.today);
        } else if (Intrinsics.areEqual(AppFactory.tomorrow(), this)) {
            str = AppUtils.getString2(R.string.tomorrow);
        } else if (Intrinsics.areEqual(AppFactory.yesterday(), this)) {
            str = AppUtils.getString2(R.string.yesterday);
        } else {
            String format = DateTimeFormatter.ofPattern("MMM dd").format(date);
            Intrinsics.checkNotNullExpressionValue(format, "format(...)");
            str = format;
        }
        return str;
    }

    public final String getDisplayNameWithYear() {
        LocalDate date = toLocalDate().date;
        Intrinsics.checkNotNullExpressionValue(date, "getDate(...)");
        String format = DateTimeFormatter.ofPattern("MMM dd, yyyy").format(date);
        // The dated text is built first and then replaced for today or yesterday only; there is no
        // tomorrow case here, so tomorrow shows as a plain date.
        if (Intrinsics.areEqual(AppFactory.today(), this)) {
            format = AppUtils.getString2(R.string.today);
        } else if (Intrinsics.areEqual(AppFactory.yesterday(), this)) {
            format = AppUtils.getString2(R.string.yesterday);
        }
        Intrinsics.checkNotNull(format);
        return format;
    }

    public final String getWeekdayAndDate() {
        LocalDate date = toLocalDate().date;
        Intrinsics.checkNotNullExpressionValue(date, "getDate(...)");
        // No relative labels; the full weekday name and month abbreviation follow the default
        // locale.
        String formatted = date.format(DateTimeFormatter.ofPattern("EEEE, MMM dd"));
        Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
        return formatted;
    }

    /**
     * Like isBefore and isOnOrBefore this compares keys lexically, so equal keys count as
     * on-or-after and on-or-before but never as before.
     */
    public final boolean isOnOrAfter(CalendarDay calendarDay) {
        Intrinsics.checkNotNullParameter(calendarDay, "anotherDay");
        if (this.key.compareTo(calendarDay.key) >= 0) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds day, month, year in that order with multiplier 31; day 5, month 3, year 10 gives
        // (5*31+3)*31+10 = 4908.
        return (((this.day * 31) + this.month) * 31) + this.year;
    }

    public final boolean isBefore(CalendarDay calendarDay) {
        Intrinsics.checkNotNullParameter(calendarDay, "anotherDay");
        if (this.key.compareTo(calendarDay.key) < 0) {
            return true;
        }
        return false;
    }

    public final boolean isOnOrBefore(CalendarDay calendarDay) {
        Intrinsics.checkNotNullParameter(calendarDay, "anotherDay");
        if (this.key.compareTo(calendarDay.key) <= 0) {
            return true;
        }
        return false;
    }

    public final boolean isToday() {
        return Intrinsics.areEqual(this, AppFactory.today());
    }

    /**
     * CalendarDate takes year, month, day, the reverse of this class's constructor order.
     */
    public final CalendarDate toLocalDate() {
        return new CalendarDate(this.year, this.month, this.day);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Day(day=");
        sb.append(this.day);
        sb.append(", month=");
        sb.append(this.month);
        sb.append(", year=");
        sb.append(this.year);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalendarDay)) {
            return false;
        }
        CalendarDay calendarDay = (CalendarDay) obj;
        // Uses the same three fields as hashCode, keeping the two consistent; the key is not
        // compared.
        if (this.day != calendarDay.day || this.month != calendarDay.month || this.year != calendarDay.year) {
            return false;
        }
        return true;
    }
}
