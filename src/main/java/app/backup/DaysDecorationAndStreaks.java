/*
 * Holds the current and maximum streak counts together with the list of day decorations they were
 * computed for. It compares by value over all three fields.
 */
package app.backup;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DaysDecorationAndStreaks {
    public final int currentStreak;
    public final List<DayDecoration> dayDecorations;
    public final int maxStreak;

    /**
     * Argument order is (currentStreak, maxStreak, list).
     */
    public DaysDecorationAndStreaks(int i, int i2, List<DayDecoration> list) {
        this.currentStreak = i;
        this.maxStreak = i2;
        this.dayDecorations = list;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DaysDecorationAndStreaks)) {
            return false;
        }
        DaysDecorationAndStreaks daysDecorationAndStreaks = (DaysDecorationAndStreaks) obj;
        return this.currentStreak == daysDecorationAndStreaks.currentStreak && this.maxStreak == daysDecorationAndStreaks.maxStreak && Intrinsics.areEqual(this.dayDecorations, daysDecorationAndStreaks.dayDecorations);
    }

    public final int hashCode() {
        // Example: currentStreak 2 and maxStreak 5 give ((2 * 31) + 5) * 31 = 2077, plus the list
        // hash. A null list passes equals, because areEqual handles null, but makes this method
        // throw.
        return this.dayDecorations.hashCode() + (((this.currentStreak * 31) + this.maxStreak) * 31);
    }

    public final String toString() {
        return "DaysDecorationAndStreaksForAllTasks(currentStreak=" + this.currentStreak + ", maxStreak=" + this.maxStreak + ", dayDecorations=" + this.dayDecorations + ")";
    }
}
