/*
 * Starts one of two coroutines for a task item of the today screen when run() is called. Mode 0
 * hands the item's task and calendar day to TasksReloadAndRefresh in the view model's scope. Other
 * modes run TodayTaskCoroutine with the fragment and item in the fragment's lifecycle scope.
 */
package app.ui.handlers;

import app.calc.Task2;
import app.calendar.CalendarDay;
import app.calendar.TaskDataItem;
import app.model.TodayTaskDataItem;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.garvonex.daldavex.view.fragment.TodayFragment;
import com.garvonex.daldavex.viewmodel.TasksViewModel;
import daldavex.viewmodel.TasksReloadAndRefresh;

/**
 * Launches work for a task item of the today screen; mode 0 goes through the tasks view model.
 */
public final class TodayTaskRunnable implements Runnable {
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
                // A null fragment or item throws NullPointerException before anything is launched.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(taskItem, "$taskItem");
                TasksViewModel tasksViewModel = fragment.getTasksViewModel();
                TaskDataItem taskDataItem = taskItem.taskDataItem;
                Task2 task = taskDataItem.task;
                // getClass() is called only to fail with NullPointerException if the fragment
                // returns no view model.
                tasksViewModel.getClass();
                Intrinsics.checkNotNullParameter(task, "task");
                CalendarDay day = taskDataItem.day;
                Intrinsics.checkNotNullParameter(day, "day");
                // viewModelScope lasts as long as the view model, so this reload can outlive the
                // fragment's lifecycle, e.g. across a configuration change, unlike the other
                // branch.
                BuildersKt.launch(
                        ViewModelKt.getViewModelScope(tasksViewModel),
                        EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TasksReloadAndRefresh(tasksViewModel, task, day)
                );
                return;
            }
            default: {
                TodayFragment fragment = this.fragment;
                TodayTaskDataItem taskItem = this.taskItem;
                int initialValue = TodayFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(taskItem, "$taskItem");
                // Tied to the fragment's lifecycle, this coroutine is cancelled when the fragment
                // is destroyed; its last constructor argument is null.
                BuildersKt.launch(
                        LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, new TodayTaskCoroutine(fragment, taskItem, null)
                );
                return;
            }
        }
    }
}
