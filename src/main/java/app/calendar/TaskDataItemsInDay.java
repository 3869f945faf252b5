/*
 * Groups the task data items for one day, compared and hashed on the day and the list.
 */
package app.calendar;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class TaskDataItemsInDay {
    public final CalendarDay day;

    /**
     * Public and non-final, so it can be replaced after construction; doing so changes equals and
     * hashCode and breaks lookups of an instance already held in a hash-based collection.
     */
    public List<TaskDataItem> taskDataItems;

    public TaskDataItemsInDay(CalendarDay calendarDay, List<TaskDataItem> list) {
        Intrinsics.checkNotNullParameter(calendarDay, "day");
        this.day = calendarDay;
        this.taskDataItems = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TaskDataItemsInDay)) {
            return false;
        }
        TaskDataItemsInDay taskDataItemsInDay = (TaskDataItemsInDay) obj;
        if (!Intrinsics.areEqual(this.day, taskDataItemsInDay.day) || !Intrinsics.areEqual(this.taskDataItems, taskDataItemsInDay.taskDataItems)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.taskDataItems.hashCode() + (this.day.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TaskDataItemsInDay(day=");
        sb.append(this.day);
        // Labels the list as _taskDataItems, which differs from the field name.
        sb.append(", _taskDataItems=");
        sb.append(this.taskDataItems);
        sb.append(")");
        return sb.toString();
    }
}
