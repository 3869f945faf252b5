/*
 * Pairs a calendar day with a flag telling whether the congratulations appeared for it; equality,
 * hash and text form all use both fields.
 */
package app.calc;

import kotlin.jvm.internal.Intrinsics;

import app.calendar.CalendarDay;

public final class DayData {
    public final CalendarDay id;
    /**
     * Mutable and part of equals and hashCode, so changing it alters the hash of an instance
     * already stored in a hash-based collection.
     */
    public boolean congratsAppeared;

    public DayData(CalendarDay id, boolean congratsAppeared) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.congratsAppeared = congratsAppeared;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DayData)) {
            return false;
        }
        DayData dayData = (DayData) obj;
        if (!Intrinsics.areEqual(this.id, dayData.id)) {
            return false;
        }
        return this.congratsAppeared == dayData.congratsAppeared;
    }

    public final int hashCode() {
        int hashCode = this.id.hashCode() * 31;
        boolean congrats = this.congratsAppeared;
        // Ends as 1 for true and 0 for false: an id hashing to 5 gives 5 * 31 + 1 = 156, or 155
        // when the flag is false.
        int flag = 1;
        if (!congrats) {
            flag = congrats ? 1 : 0;
        }
        return hashCode + flag;
    }

    public final String toString() {
        return "DayData(id=" + this.id + ", congratsAppeared=" + this.congratsAppeared + ")";
    }
}
