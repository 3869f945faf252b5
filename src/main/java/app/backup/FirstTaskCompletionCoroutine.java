/*
 * Holds a coroutine body, as a SuspendLambda subclass, that runs refreshTask once for one habit
 * item with its view model. invoke calls create for a fresh instance bound to the given
 * continuation and starts it through invokeSuspend. invokeSuspend steps on label: the first entry
 * sets label to 1 and calls refreshTask, passing back the suspended marker if that call suspends.
 * A later resume skips the call and ends with Unit.
 */
package app.backup;

import app.calendar.TaskDataItem;
import com.garvonex.daldavex.viewmodel.TasksViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The first completed habit's work in the app's scope (AppUtils.celebrateFirstCompletedTask): the
 * day is stored as congratulated (refreshTask in RefreshTaskCoroutine.kt), so its whole-day
 * celebration does not follow the first one.
 */
public final class FirstTaskCompletionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TasksViewModel tasksViewModel;
    public final TaskDataItem item;
    /**
     * 0 before the first run, 1 once refreshTask has been called, so a resume after suspension
     * does not call it a second time.
     */
    private int label;

    public FirstTaskCompletionCoroutine(TasksViewModel tasksViewModel, TaskDataItem item, Continuation continuation) {
        super(2, continuation);
        this.tasksViewModel = tasksViewModel;
        this.item = item;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The scope value is dropped; each start gets a new instance, so its label begins at 0.
        return new FirstTaskCompletionCoroutine(this.tasksViewModel, this.item, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FirstTaskCompletionCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, before any work is done.
        kotlin.ResultKt.throwOnFailure(result);
        if (this.label == 0) {
            this.label = 1;
            if (RefreshTaskCoroutineKt.refreshTask(this.tasksViewModel, this.item, this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
        return Unit.INSTANCE;
    }
}
