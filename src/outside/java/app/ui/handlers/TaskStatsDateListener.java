/*
 * Calendar callbacks for the task statistics screen, implementing two MaterialCalendarView
 * listener interfaces. Method a logs a date change, calls b() on the calendar and, when a task is
 * loaded, launches DayStatsCoroutine in the app scope for that date and task. Method b formats the
 * value from the given day with the fragment's monthFormatter and writes it into the month title.
 * Both methods need the fragment's binding to be set and throw the lateinit error otherwise.
 */
package app.ui.handlers;

import com.garvonex.daldavex.view.fragment.TaskStatsFragment;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import app.binding.TaskStatsBinding;
import app.calc.Task;
import app.logging.AppLogger;
import app.runtime.Intrinsics;
import app.scope.AppScope;
import app.time.LocalDateValue;

public final class TaskStatsDateListener implements com.prolificinteractive.materialcalendarview.u_2,
        com.prolificinteractive.materialcalendarview.t_2 {
    public final TaskStatsFragment fragment;

    public TaskStatsDateListener(TaskStatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(MaterialCalendarView view, com.prolificinteractive.materialcalendarview.b_2 date, boolean selected) {
        TaskStatsFragment fragment = this.fragment;
        int mode = TaskStatsFragment.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(date, "date");
        AppLogger.log("setOnDateChangedListener called date = " + date + ", selected = " + selected);
        TaskStatsBinding binding = fragment.binding;
        if (binding != null) {
            binding.calendar.b();
            Task task = fragment.task;
            // With no task loaded, the change is only logged and no coroutine starts.
            if (task != null) {
                com.bumptech.glide.e_2.I(AppScope.get(), null, new DayStatsCoroutine(date, task, fragment, null), 3);
            }

        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final void b(com.prolificinteractive.materialcalendarview.b_2 date) {
        TaskStatsFragment fragment = this.fragment;
        int mode = TaskStatsFragment.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNull(date);
        // The value taken from date.a is formatted into the month title text.
        LocalDateValue localDate = date.a;
        String monthTitle = fragment.monthFormatter.format(localDate);
        TaskStatsBinding binding = fragment.binding;
        if (binding != null) {
            binding.monthTitle.setText(monthTitle);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
