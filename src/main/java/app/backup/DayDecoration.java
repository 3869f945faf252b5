/*
 * Pairs a calendar day with its DayState. Equality and hashing use only day and dayState, so two
 * decorations that differ only in hashedFlag or selectedFlag compare equal and hash the same.
 */
package app.backup;

import com.garvonex.daldavex.app.manager.DayState;

import app.calendar.CalendarDay;
import kotlin.jvm.internal.Intrinsics;

public final class DayDecoration {
    public final CalendarDay day;
    public final DayState dayState;
    public boolean hashedFlag;
    public boolean selectedFlag;

    public DayDecoration(CalendarDay calendarDay, DayState dayState) {
        // Only dayState is null-checked; a null day is accepted here, but hashCode then throws on
        // day.hashCode().
        Intrinsics.checkNotNullParameter(dayState, "dayState");
        this.day = calendarDay;
        this.dayState = dayState;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DayDecoration)) {
            return false;
        }
        DayDecoration dayDecoration = (DayDecoration) obj;
        return Intrinsics.areEqual(this.day, dayDecoration.day) && this.dayState == dayDecoration.dayState;
    }

    public final int hashCode() {
        // Hash is day.hashCode() * 31 + dayState.hashCode().
        return this.dayState.hashCode() + (this.day.hashCode() * 31);
    }

    public final String toString() {
        return "DayDecorationForAllTasks(day=" + this.day + ", dayState=" + this.dayState + ")";
    }
}
