/*
 * Pairs a Task2 with a float completion ratio and gives the pair value equality over both fields.
 */
package daldavex.viewmodel;

import app.calc.Task2;

public final class TaskCompletionRatio {
    public final float completionRatio;
    public final Task2 task;

    public TaskCompletionRatio(Task2 task2, float f) {
        this.task = task2;
        this.completionRatio = f;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TaskCompletionRatio)) {
            return false;
        }
        TaskCompletionRatio other2 = (TaskCompletionRatio) other;
        // Float.compare counts NaN as equal to NaN and 0.0 as different from -0.0, which agrees
        // with the floatToIntBits used in hashCode.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.task, other2.task) || Float.compare(this.completionRatio, other2.completionRatio) != 0) {
            return false;
        }
        return true;
    }

    /**
     * Task hash times 31 plus the raw bits of the ratio.
     */
    public int hashCode() {
        return Float.floatToIntBits(this.completionRatio) + (this.task.hashCode() * 31);
    }

    public String toString() {
        return "TaskCompletionRatio(task=" + this.task + ", completionRatio=" + this.completionRatio + ')';
    }
}
