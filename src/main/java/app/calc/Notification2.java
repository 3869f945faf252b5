/*
 * Immutable value naming a task, the CalendarDay it refers to and an optional SimplifiedClock
 * time. equals, hashCode and toString cover all three fields, with a null time handled as its own
 * value.
 */
package app.calc;

import kotlin.jvm.internal.Intrinsics;

import com.garvonex.daldavex.model.data.SimplifiedClock;

import app.calendar.CalendarDay;

public final class Notification2 {
    public final String taskId;

    public final CalendarDay dayId;

    public final SimplifiedClock time;

    /**
     * time is not null-checked here; hashCode treats a missing time as hashing to 0.
     */
    public Notification2(String taskId, CalendarDay dayId, SimplifiedClock time) {
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        Intrinsics.checkNotNullParameter(dayId, "dayId");
        this.taskId = taskId;
        this.dayId = dayId;
        this.time = time;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Notification2)) {
            return false;
        }
        Notification2 notification2 = (Notification2) obj;
        if (!Intrinsics.areEqual(this.taskId, notification2.taskId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dayId, notification2.dayId)) {
            return false;
        }
        // Two notifications with null times are equal when taskId and dayId match.
        return Intrinsics.areEqual(this.time, notification2.time);
    }

    public final int hashCode() {
        // Computes (taskId hash * 31 + dayId hash) * 31 + time hash, with 0 for a null time;
        // hashes 1, 2 and null give (31 + 2) * 31 = 1023.
        return (this.time == null ? 0 : this.time.hashCode()) + ((this.dayId.hashCode() + (this.taskId.hashCode() * 31)) * 31);
    }

    public final String toString() {
        String taskId = this.taskId;
        CalendarDay dayId = this.dayId;
        SimplifiedClock simplifiedClock = this.time;
        // The printed label is "Notification(", not the class's own name.
        StringBuilder sb = new StringBuilder("Notification(taskId=");
        sb.append(taskId);
        sb.append(", dayId=");
        sb.append(dayId);
        sb.append(", time=");
        sb.append(simplifiedClock);
        sb.append(")");
        return sb.toString();
    }
}
