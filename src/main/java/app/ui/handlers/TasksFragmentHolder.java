/*
 * Keeps a reference to the tasks fragment for callers that need to reach it.
 */
package app.ui.handlers;

import com.garvonex.daldavex.view.fragment.TasksFragment;

public final class TasksFragmentHolder {
    public final TasksFragment fragment;

    public TasksFragmentHolder(TasksFragment tasksFragment) {
        this.fragment = tasksFragment;
    }
}
