package app.ui.handlers;

import app.concurrent.CoroutineScope;
import core.Unit;
import app.coroutine.ArgSuspendLambda;
import app.coroutine.core.Continuation2;
import app.functions.BiAction;
import app.tasks.ViewFinder;
import com.garvonex.daldavex.view.fragment.TaskTimerFragment;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Coroutine body bound to one TaskTimerFragment. When it runs, it queues TaskTimerActions variant
 * 0 through the fragment's runAfterDelay and then completes with Unit, without suspending.
 */
public final class TaskTimerStartLambda extends ArgSuspendLambda implements BiAction {
    public final TaskTimerFragment this$0;

    public TaskTimerStartLambda(TaskTimerFragment taskTimerFragment, Continuation2 continutation) {
        super(2, continutation);
        this.this$0 = taskTimerFragment;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        // Each call builds a new instance for the same fragment. The scope argument is not kept.
        return new TaskTimerStartLambda(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TaskTimerStartLambda) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        TaskTimerFragment fragment = this.this$0;
        fragment.runAfterDelay(new TaskTimerActions(fragment, 0));
        return Unit.INSTANCE;
    }
}
