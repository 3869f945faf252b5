/*
 * Holds a task together with the first and last CalendarDay of a span and two flags about that
 * span; equals, hashCode and toString cover those five constructor values. barTop and barBottom
 * are mutable positions left out of all three, so setting them never changes equality or the hash.
 */
package app.menu;

import kotlin.jvm.internal.Intrinsics;

import app.calc.Task2;
import app.calendar.CalendarDay;

public final class BarData {

    public final Task2 task;
    public final CalendarDay dayStart;
    public final CalendarDay dayEnd;
    public final boolean containsLastConsideredDay;
    public final boolean barIsInFuture;
    /**
     * Not set by the constructor, so both start at 0 until a caller assigns them.
     */
    public int barTop;
    public int barBottom;

    public BarData(Task2 task, CalendarDay dayStart, CalendarDay dayEnd, boolean containsLastConsideredDay, boolean barIsInFuture) {
        this.task = task;
        this.dayStart = dayStart;
        this.dayEnd = dayEnd;
        this.containsLastConsideredDay = containsLastConsideredDay;
        this.barIsInFuture = barIsInFuture;
    }

    // region equals hashCode and toString

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BarData)) return false;

        BarData barData = (BarData) o;

        // Intrinsics.areEqual is used for the reference fields. The two booleans are compared
        // directly.
        if (!Intrinsics.areEqual(task, barData.task)) return false;
        if (!Intrinsics.areEqual(dayStart, barData.dayStart)) return false;
        if (!Intrinsics.areEqual(dayEnd, barData.dayEnd)) return false;
        if (containsLastConsideredDay != barData.containsLastConsideredDay) return false;
        return barIsInFuture == barData.barIsInFuture;
    }

    @Override
    public int hashCode() {
        int result = task.hashCode();
        // Standard 31-multiplier combination; each boolean adds 1 when true and 0 when false, so
        // two bars differing only in barIsInFuture differ by exactly 1 in the hash.
        result = 31 * result + dayStart.hashCode();
        result = 31 * result + dayEnd.hashCode();
        result = 31 * result + (containsLastConsideredDay ? 1 : 0);
        result = 31 * result + (barIsInFuture ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BarData(task=" + task + ", dayStart=" + dayStart + ", dayEnd=" + dayEnd + ", containsLastConsideredDay=" + containsLastConsideredDay + ", barIsInFuture=" + barIsInFuture + ')';
    }
    // endregion
}
