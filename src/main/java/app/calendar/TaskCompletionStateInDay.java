/*
 * Pairs a day and a task with one completion state as a value with final fields, compared and
 * hashed on all three.
 */
package app.calendar;

import app.calc.Task2;

import com.garvonex.daldavex.model.data.TaskCompletionState;

import kotlin.jvm.internal.Intrinsics;

public final class TaskCompletionStateInDay {
    public final CalendarDay day;
    public final TaskCompletionState completionState;

    public final Task2 task;

    /**
     * Only day and completionState are null-checked; hashCode calls task.hashCode(), so hashing
     * needs a non-null task.
     */
    public TaskCompletionStateInDay(CalendarDay calendarDay, Task2 task, TaskCompletionState taskCompletionState) {
        Intrinsics.checkNotNullParameter(calendarDay, "day");
        Intrinsics.checkNotNullParameter(taskCompletionState, "completionState");
        this.day = calendarDay;
        this.task = task;
        this.completionState = taskCompletionState;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TaskCompletionStateInDay)) {
            return false;
        }
        TaskCompletionStateInDay taskCompletionStateInDay = (TaskCompletionStateInDay) obj;
        // completionState is an enum, so identity comparison is enough here.
        if (!Intrinsics.areEqual(this.day, taskCompletionStateInDay.day) || !Intrinsics.areEqual(this.task, taskCompletionStateInDay.task) || this.completionState != taskCompletionStateInDay.completionState) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Evaluates to (day*31 + task)*31 + state, the same 31-based layout as the other value
        // types in this package.
        return this.completionState.hashCode() + ((this.task.hashCode() + (this.day.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TaskCompletionStateInDay(day=");
        sb.append(this.day);
        sb.append(", task=");
        sb.append(this.task);
        sb.append(", completionState=");
        sb.append(this.completionState);
        sb.append(")");
        return sb.toString();
    }
}
