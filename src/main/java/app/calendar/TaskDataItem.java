/*
 * Bundles one task, the day it applies to, that task's progress entries and its TaskStateInDay
 * into a value with final fields, equality over all four, and component accessors for
 * destructuring.
 */
package app.calendar;

import app.calc.Task2;
import app.calc.TaskEntry;

import com.garvonex.daldavex.model.enums.TaskStateInDay;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TaskDataItem {
    public final CalendarDay day;
    public final TaskStateInDay taskStateInDay;
    /**
     * Stored by reference from the constructor, so later changes to the caller's list show through
     * and alter equals and hashCode.
     */
    public final List<TaskEntry> tasksProgresses;

    public final Task2 task;

    /**
     * Only day and taskStateInDay are null-checked; hashCode calls hashCode on task and the list,
     * so hashing needs both non-null.
     */
    public TaskDataItem(Task2 task, CalendarDay calendarDay, List<TaskEntry> list, TaskStateInDay taskStateInDay2) {
        Intrinsics.checkNotNullParameter(calendarDay, "day");
        Intrinsics.checkNotNullParameter(taskStateInDay2, "taskStateInDay");
        this.task = task;
        this.day = calendarDay;
        this.tasksProgresses = list;
        this.taskStateInDay = taskStateInDay2;
    }

    // Destructuring order: task, day, tasksProgresses, taskStateInDay.
    public final Task2 component1() {
        return task;
    }

    public final CalendarDay component2() {
        return day;
    }

    public final List<TaskEntry> component3() {
        return tasksProgresses;
    }

    public final TaskStateInDay component4() {
        return taskStateInDay;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TaskDataItem)) {
            return false;
        }
        TaskDataItem taskDataItem = (TaskDataItem) obj;
        // The list comparison uses List.equals, so it goes element by element and order matters.
        if (!Intrinsics.areEqual(this.task, taskDataItem.task) || !Intrinsics.areEqual(this.day, taskDataItem.day) || !Intrinsics.areEqual(this.tasksProgresses, taskDataItem.tasksProgresses) || this.taskStateInDay != taskDataItem.taskStateInDay) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines task, day, list and state in that order with multiplier 31.
        return this.taskStateInDay.hashCode() + ((this.tasksProgresses.hashCode() + ((this.day.hashCode() + (this.task.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TaskDataItem(task=");
        sb.append(this.task);
        sb.append(", day=");
        sb.append(this.day);
        sb.append(", tasksProgresses=");
        sb.append(this.tasksProgresses);
        sb.append(", taskStateInDay=");
        sb.append(this.taskStateInDay);
        sb.append(")");
        return sb.toString();
    }
}
