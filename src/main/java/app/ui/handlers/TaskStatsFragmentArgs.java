/*
 * Holds the two navigation arguments of the task stats screen, a task id and an on-time flag, and
 * rebuilds them from a Bundle. Equality and hashing cover both fields, so two instances with the
 * same id and flag match.
 */
package app.ui.handlers;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class TaskStatsFragmentArgs implements NavArgs {
    public final boolean isOnTimeTask;
    public final String taskId;

    public TaskStatsFragmentArgs(String str, boolean z) {
        this.taskId = str;
        this.isOnTimeTask = z;
    }

    public static final TaskStatsFragmentArgs fromBundle(Bundle bundle) {
        boolean z;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(TaskStatsFragmentArgs.class.getClassLoader());
        // Missing keys fall back to defaults: no "taskId" gives a null id and no "isOnTimeTask"
        // gives false, so a Bundle with neither key yields (null, false).
        String string = bundle.containsKey("taskId") ? bundle.getString("taskId") : null;
        if (bundle.containsKey("isOnTimeTask")) {
            z = bundle.getBoolean("isOnTimeTask");
        } else {
            z = false;
        }
        return new TaskStatsFragmentArgs(string, z);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TaskStatsFragmentArgs)) {
            return false;
        }
        TaskStatsFragmentArgs taskStatsFragmentArgs = (TaskStatsFragmentArgs) obj;
        if (!Intrinsics.areEqual(this.taskId, taskStatsFragmentArgs.taskId) || this.isOnTimeTask != taskStatsFragmentArgs.isOnTimeTask) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.taskId;
        // A null id counts as 0 before the multiply, so for a null id with the flag true the
        // result is 0 * 31 + 1 = 1.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        boolean z = this.isOnTimeTask;
        int i = 1;
        // This leaves i at 1 for true and 0 for false.
        if (!z) {
            i = z ? 1 : 0;
        }
        return hashCode + i;
    }

    @Override
    public final String toString() {
        return "TaskStatsFragmentArgs(taskId=" + this.taskId + ", isOnTimeTask=" + this.isOnTimeTask + ")";
    }
}
