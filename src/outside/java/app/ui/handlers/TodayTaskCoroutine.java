package app.ui.handlers;

import app.calc.Task2;
import app.calendar.CalendarDay;
import app.calendar.TaskDataItem;
import app.concurrent.CoroutineScope;
import app.concurrent.Scopes;
import core.Unit;
import app.coroutine.ArgSuspendLambda;
import app.coroutine.core.Continuation2;
import app.format.CrashReporter;
import app.functions.BiAction;
import app.logging.AppLogger;
import app.model.TodayTaskDataItem;
import app.tasks.ViewFinder;
import app.util.Intrinsics;
import app.viewmodel.TaskDayCoroutine;
import com.bumptech.glide.CoroutineLauncher;
import com.garvonex.daldavex.view.fragment.TodayFragment;
import com.garvonex.daldavex.viewmodel.TasksViewModel;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Coroutine body that hands one day's task to the TasksViewModel. It never suspends and always
 * returns Unit, even when starting the work fails.
 */
public final class TodayTaskCoroutine extends ArgSuspendLambda implements BiAction {

    public final TodayFragment this$0;
    public final TodayTaskDataItem dayTask;

    public TodayTaskCoroutine(TodayFragment todayFragment, TodayTaskDataItem todayTaskDataItem, Continuation2 continutation) {
        super(2, continutation);
        this.this$0 = todayFragment;
        this.dayTask = todayTaskDataItem;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new TodayTaskCoroutine(this.this$0, this.dayTask, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TodayTaskCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        // Any exception here is logged and reported instead of reaching the caller's scope. That
        // includes a null task or day, or a failed launch.
        try {
            TasksViewModel tasksViewModel = this.this$0.getTasksViewModel();
            // The task and day are read from the item captured at construction, not from current
            // fragment state.
            TaskDataItem taskDataItem = this.dayTask.taskDataItem;
            Task2 task = taskDataItem.task;
            CalendarDay day = taskDataItem.day;
            Intrinsics.checkNotNullParameter(task, "task");
            Intrinsics.checkNotNullParameter(day, "day");
            // runs in the view model's scope
            CoroutineLauncher.launch(Scopes.scopeOf(tasksViewModel), null, new TaskDayCoroutine(tasksViewModel, task, day, null), 3);
        } catch (Exception e) {
            AppLogger.log(e);
            CrashReporter.report(e);
        }
        return Unit.INSTANCE;
    }
}
