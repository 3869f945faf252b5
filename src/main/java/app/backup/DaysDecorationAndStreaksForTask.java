/*
 * Holds a task together with its current and longest streak counts and a list of per-day
 * decorations. Value equality and hashing cover all four fields, so two instances built from the
 * same data compare equal and hash alike.
 */
package app.backup;

import app.calc.Task2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class DaysDecorationAndStreaksForTask {
    /**
     * A raw List, so its element type is not fixed here; equality and hashing defer to the list's
     * own equals and hashCode.
     */
    public final List dayDecorations;
    public final int currentStreak;
    public final int maxStreak;
    public final Task2 task;

    public DaysDecorationAndStreaksForTask(Task2 task, int currentStreak, int maxStreak, List dayDecorations) {
        this.task = task;
        this.currentStreak = currentStreak;
        this.maxStreak = maxStreak;
        this.dayDecorations = dayDecorations;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DaysDecorationAndStreaksForTask)) {
            return false;
        }
        DaysDecorationAndStreaksForTask other = (DaysDecorationAndStreaksForTask) obj;
        Task2 otherTask = other.task;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals.
        if (!Intrinsics.areEqual(this.task, otherTask)) {
            return false;
        }
        if (this.currentStreak != other.currentStreak) {
            return false;
        }
        if (this.maxStreak != other.maxStreak) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dayDecorations, other.dayDecorations)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the 31-multiplier pattern. For a task hash of 7, currentStreak 2 and maxStreak 5,
        // it computes ((7*31+2)*31+5)*31 = 210614 and then adds the list's hash. Int overflow
        // wraps silently.
        int result = ((this.task.hashCode() * 31 + this.currentStreak) * 31 + this.maxStreak) * 31;
        return this.dayDecorations.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "DaysDecorationAndStreaksForTask(task=" + this.task + ", currentStreak=" + this.currentStreak + ", maxStreak=" + this.maxStreak + ", dayDecorations=" + this.dayDecorations + ")";
    }
}
