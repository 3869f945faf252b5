/*
 * Coroutine body that hands a TaskTimerActions, built with the fragment and 0, to the fragment's
 * runAfterDelay. It then finishes without suspending.
 */
package app.ui.handlers;

import com.garvonex.daldavex.view.fragment.TaskTimerFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class TaskTimerStartLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TaskTimerFragment this$0;

    public TaskTimerStartLambda(TaskTimerFragment taskTimerFragment, Continuation continutation) {
        super(2, continutation);
        this.this$0 = taskTimerFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a fresh instance bound to the same fragment and the given continuation;
        // the first argument is ignored.
        return new TaskTimerStartLambda(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TaskTimerStartLambda) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure result, before the fragment is touched.
        ResultKt.throwOnFailure(obj);
        TaskTimerFragment fragment = this.this$0;
        fragment.runAfterDelay(new TaskTimerActions(fragment, 0));
        return Unit.INSTANCE;
    }
}
