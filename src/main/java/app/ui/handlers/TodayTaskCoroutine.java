/*
 * Coroutine body that asks the TodayFragment's TasksViewModel to run a TaskDayCoroutine for the
 * task and day held in one TodayTaskDataItem. It does not wait for that work. The job starts in
 * the view model's scope, so it outlives this coroutine and is cancelled with the view model
 * rather than with the caller. This coroutine returns Unit straight away.
 */
package app.ui.handlers;

import app.calc.Task2;
import app.calendar.CalendarDay;
import app.calendar.TaskDataItem;
import androidx.lifecycle.ViewModelKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.garvonex.daldavex.app.manager.CrashlyticsManager;
import app.logging.AppLogger;
import app.model.TodayTaskDataItem;
import app.viewmodel.TaskDayCoroutine;
import com.garvonex.daldavex.view.fragment.TodayFragment;
import com.garvonex.daldavex.viewmodel.TasksViewModel;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class TodayTaskCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final TodayFragment this$0;
    public final TodayTaskDataItem dayTask;

    public TodayTaskCoroutine(TodayFragment todayFragment, TodayTaskDataItem todayTaskDataItem, Continuation continutation) {
        super(2, continutation);
        this.this$0 = todayFragment;
        this.dayTask = todayTaskDataItem;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance per launch keeps the same fragment and item, so the same item can be
        // started again.
        return new TodayTaskCoroutine(this.this$0, this.dayTask, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TodayTaskCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Failures while reaching the view model or starting the job are logged and swallowed,
        // including a null task or day rejected by the checks below. Errors thrown later inside
        // TaskDayCoroutine are not caught here.
        try {
            TasksViewModel tasksViewModel = this.this$0.getTasksViewModel();
            TaskDataItem taskDataItem = this.dayTask.taskDataItem;
            Task2 task = taskDataItem.task;
            CalendarDay day = taskDataItem.day;
            Intrinsics.checkNotNullParameter(task, "task");
            Intrinsics.checkNotNullParameter(day, "day");
            // runs in the view model's scope
            BuildersKt.launch(ViewModelKt.getViewModelScope(tasksViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TaskDayCoroutine(tasksViewModel, task, day));
        } catch (Exception e) {
            AppLogger.logException(e);
            CrashlyticsManager.logException(e);
        }
        return Unit.INSTANCE;
    }
}
