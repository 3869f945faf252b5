/*
 * Describes the navigation from the task list to one task's statistics, carrying the task id and
 * the on-time flag as bundle arguments, with value equality over both.
 */
package app.ui.handlers;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.garvonex.daldavex.R;

public final class TasksToTaskStatsAction implements NavDirections {
    public final boolean isOnTimeTask;
    public final String taskId;

    public TasksToTaskStatsAction(String taskId, boolean isOnTimeTask) {
        this.taskId = taskId;
        this.isOnTimeTask = isOnTimeTask;
    }

    @Override 
    public final Bundle getArguments() {
        // A new bundle is built on every call, so a caller can change it without affecting the
        // action.
        Bundle bundle = new Bundle();
        String key = "taskId";
        String id = this.taskId;
        bundle.putString(key, id);
        key = "isOnTimeTask";
        boolean onTime = this.isOnTimeTask;
        bundle.putBoolean(key, onTime);
        return bundle;
    }

    @Override 
    public final int getActionId() {
        // Identifies the navigation-graph action from the tasks screen to the task statistics
        // screen.
        return R.id.action_fragmentTasks_to_fragmentTaskStats;
    }

    @Override 
    public final boolean equals(Object object) {
        boolean same = true;
        if (this == object) {
            return same;
        }
        boolean isAction = object instanceof TasksToTaskStatsAction;
        if (!isAction) {
            return false;
        }
        TasksToTaskStatsAction other = (TasksToTaskStatsAction) object;
        // Task ids are compared null-safely, so two actions with null ids and the same flag are
        // equal.
        if (!java.util.Objects.equals(this.taskId, other.taskId)) {
            return false;
        }
        boolean onTime = this.isOnTimeTask;
        boolean otherOnTime = other.isOnTimeTask;
        if (onTime != otherOnTime) {
            return false;
        }
        return same;
    }

    @Override 
    public final int hashCode() {
        int onTimeHash;
        int result;
        String id = this.taskId;
        if (id == null) {
            result = 0;
        } else {
            result = id.hashCode();
        }
        // The hash is the id's hash times 31 plus 1 when the on-time flag is set, so a null id
        // with the flag set hashes to 1.
        result *= 31;
        boolean onTime = this.isOnTimeTask;
        if (!onTime) {
            onTimeHash = 0;
        } else {
            onTimeHash = 1;
        }
        return result + onTimeHash;
    }

    public final String toString() {
        return "ActionFragmentTasksToFragmentTaskStats(taskId=" + this.taskId + ", isOnTimeTask=" + this.isOnTimeTask + ')';
    }
}
