/*
 * Navigation action from the today screen to the habit stats screen, passing the task id and an
 * on-time flag in a bundle, with equality and hashing based on both fields.
 */
package app.ui.handlers;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.garvonex.daldavex.R;
import kotlin.jvm.internal.Intrinsics;

public final class ToHabitStatsAction implements NavDirections {
    public final String taskId;
    public final boolean isOnTimeTask;

    /**
     * taskId may be null; equals and hashCode below both handle a null id.
     */
    public ToHabitStatsAction(String taskId, boolean isOnTimeTask) {
        this.taskId = taskId;
        this.isOnTimeTask = isOnTimeTask;
    }

    @Override
    public final Bundle getArguments() {
        final Bundle bundle = new Bundle();
        // putString stores a null id as it is, under the taskId key.
        bundle.putString("taskId", this.taskId);
        bundle.putBoolean("isOnTimeTask", this.isOnTimeTask);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_fragmentToday_to_fragmentHabitStats;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ToHabitStatsAction)) return false;
        ToHabitStatsAction that = (ToHabitStatsAction) other;
        // Null-safe comparison: two null ids count as equal, while a null and a non-null id do
        // not.
        if (!Intrinsics.areEqual(this.taskId, that.taskId)) {
            return false;
        }
        if (this.isOnTimeTask != that.isOnTimeTask) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        final String taskId = this.taskId;
        // A null id contributes 0; e.g. a null id with isOnTimeTask true gives 0 * 31 + 1 = 1.
        int result = (taskId == null ? 0 : taskId.hashCode());
        result = result * 31;
        result = result + (this.isOnTimeTask ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "ActionFragmentTodayToFragmentHabitStats(taskId=" + this.taskId + ", isOnTimeTask=" + this.isOnTimeTask + ")";
    }
}
