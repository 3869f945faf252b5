/*
 * Holds a per-day summary: the day plus total, done, skipped and left task counts, compared and
 * hashed on all five fields.
 */
package app.calendar;

import kotlin.jvm.internal.Intrinsics;

public final class DayShortStats {
    public final CalendarDay day;
    public final int doneTasks;
    public final int leftTasks;
    public final int skippedTasks;
    public final int taskCount;

    /**
     * Counts come in the order total, done, skipped, left; nothing checks that they agree with
     * each other or are non-negative.
     */
    public DayShortStats(CalendarDay calendarDay, int taskCount, int doneTasks, int skippedTasks, int leftTasks) {
        Intrinsics.checkNotNullParameter(calendarDay, "day");
        this.day = calendarDay;
        this.taskCount = taskCount;
        this.doneTasks = doneTasks;
        this.skippedTasks = skippedTasks;
        this.leftTasks = leftTasks;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DayShortStats)) {
            return false;
        }
        DayShortStats dayShortStats = (DayShortStats) obj;
        if (!Intrinsics.areEqual(this.day, dayShortStats.day) || this.taskCount != dayShortStats.taskCount || this.doneTasks != dayShortStats.doneTasks || this.skippedTasks != dayShortStats.skippedTasks || this.leftTasks != dayShortStats.leftTasks) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds day, taskCount, doneTasks, skippedTasks and leftTasks in that order with
        // multiplier 31; a day hash of 0 with counts 4, 2, 1, 1 gives ((4*31+2)*31+1)*31+1 =
        // 121118.
        return (((((((this.day.hashCode() * 31) + this.taskCount) * 31) + this.doneTasks) * 31) + this.skippedTasks) * 31) + this.leftTasks;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DayShortStats(day=");
        sb.append(this.day);
        sb.append(", taskCount=");
        sb.append(this.taskCount);
        sb.append(", doneTasks=");
        sb.append(this.doneTasks);
        sb.append(", skippedTasks=");
        sb.append(this.skippedTasks);
        sb.append(", leftTasks=");
        return sb.append(this.leftTasks).append(")").toString();
    }
}
