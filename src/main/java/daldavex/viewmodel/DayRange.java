/*
 * Immutable pair of start and end CalendarDay values with value equality over both.
 */
package daldavex.viewmodel;

import app.calendar.CalendarDay;

public final class DayRange {
    public final CalendarDay dayStart;
    public final CalendarDay dayEnd;

    public DayRange(CalendarDay calendarDay, CalendarDay calendarDay2) {
        this.dayStart = calendarDay;
        this.dayEnd = calendarDay2;
    }

    /**
     * Fields are compared with Objects.equals, so two ranges with the same null field still match.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DayRange)) {
            return false;
        }
        DayRange dayRange = (DayRange) obj;
        if (!java.util.Objects.equals(this.dayStart, dayRange.dayStart) || !java.util.Objects.equals(this.dayEnd, dayRange.dayEnd)) {
            return false;
        }
        return true;
    }

    /**
     * Combines as dayStart * 31 + dayEnd, so ranges with swapped ends usually hash differently,
     * while equal ranges always give equal hashes.
     */
    public int hashCode() {
        return this.dayEnd.hashCode() + (this.dayStart.hashCode() * 31);
    }

    public String toString() {
        return "DayRange(dayStart=" + this.dayStart + ", dayEnd=" + this.dayEnd + ')';
    }
}
