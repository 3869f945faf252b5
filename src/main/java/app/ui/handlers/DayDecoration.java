/*
 * Pairs a calendar day with its decoration state and two mutable look flags, with value equality
 * over the day and the state only.
 */
package app.ui.handlers;

import com.garvonex.daldavex.view.fragment.DayDecorationState;

import app.calendar.CalendarDay;
import kotlin.jvm.internal.Intrinsics;

public final class DayDecoration {
    public final CalendarDay day;
    /**
     * This field is mutable and part of equals and hashCode, so changing it on an instance held in
     * a hashed collection leaves that instance filed under its old hash.
     */
    public DayDecorationState decorationState;
    /**
     * Neither look flag takes part in equals, hashCode or toString, so two decorations that differ
     * only in these flags are equal.
     */
    public boolean isHighlighted;
    public boolean isOutlined;

    public DayDecoration(CalendarDay calendarDay, DayDecorationState dayDecorationState) {
        this.day = calendarDay;
        this.decorationState = dayDecorationState;
    }

    @Override 
    public final boolean equals(Object object) {
        boolean same = true;
        if (this == object) {
            return same;
        }
        boolean isDecoration = object instanceof DayDecoration;
        if (!isDecoration) {
            return false;
        }
        DayDecoration other = (DayDecoration) object;
        if (!Intrinsics.areEqual(this.day, other.day)) {
            return false;
        }
        DayDecorationState state = this.decorationState;
        DayDecorationState otherState = other.decorationState;
        if (state != otherState) {
            return false;
        }
        return same;
    }

    @Override 
    public final int hashCode() {
        int stateHash;
        // hashCode needs a non-null day, while equals compares days null-safely; a null state
        // counts as 0.
        int result = this.day.hashCode() * 31;
        DayDecorationState state = this.decorationState;
        if (state == null) {
            stateHash = 0;
        } else {
            stateHash = state.hashCode();
        }
        return result + stateHash;
    }

    public final String toString() {
        CalendarDay calendarDay = this.day;
        DayDecorationState state = this.decorationState;
        return "DayDecoration(day=" + calendarDay + ", decorationState=" + state + ")";
    }
}
