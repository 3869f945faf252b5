package app.ui.handlers;

import app.calc.Task2;
import app.calendar.CalendarDay;
import app.calendar.TaskDataItem;
import app.model.TodayTaskDataItem;
import app.rx.internal.FragmentScopes;
import app.scopes.ViewGroupChildren;
import com.garvonex.daldavex.view.fragment.TodayFragment;
import com.garvonex.daldavex.viewmodel.TasksViewModel;
import daldavex.viewmodel.TasksReloadAndRefresh;

/**
 * Launches work for a task item of the today screen; mode 0 goes through the tasks view model.
 */
public final class TodayTaskRunnable implements Runnable {
    /**
     * 0 reloads the task through TasksViewModel in the view model's scope. Any other value starts
     * TodayTaskCoroutine in the fragment's lifecycle scope.
     */
    public final int mode;
    public final TodayFragment fragment;
    public final TodayTaskDataItem taskItem;

    public TodayTaskRunnable(TodayFragment fragment, TodayTaskDataItem taskItem, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.taskItem = taskItem;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                TodayFragment fragment = this.fragment;
                TodayTaskDataItem taskItem = this.taskItem;
                int initialValue = TodayFragment.INITIAL_VALUE;
                c7.k_2.J(fragment, "this$0");
                c7.k_2.J(taskItem, "$taskItem");
                // This work is tied to the view model's scope rather than the fragment's.
                TasksViewModel tasksViewModel = fragment.getTasksViewModel();
                TaskDataItem taskDataItem = taskItem.taskDataItem;
                Task2 task = taskDataItem.task;
                tasksViewModel.getClass();
                c7.k_2.J(task, "task");
                CalendarDay day = taskDataItem.day;
                c7.k_2.J(day, "day");
                com.bumptech.glide.e_2.I(
                        ViewGroupChildren.viewModelScope(tasksViewModel),
                        null, new TasksReloadAndRefresh(tasksViewModel, task, day, null), 3
                );
                return;
            }
            default: {
                TodayFragment fragment = this.fragment;
                TodayTaskDataItem taskItem = this.taskItem;
                int initialValue = TodayFragment.INITIAL_VALUE;
                c7.k_2.J(fragment, "this$0");
                c7.k_2.J(taskItem, "$taskItem");
                // Tied to the fragment's lifecycle scope, unlike mode 0.
                com.bumptech.glide.e_2.I(
                        FragmentScopes.lifecycleScope(fragment), null,
                        new TodayTaskCoroutine(fragment, taskItem, null), 3
                );
                return;
            }
        }
    }
}
