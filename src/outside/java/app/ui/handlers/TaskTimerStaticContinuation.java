/*
 * Continuation frame for the static TaskTimerFragment.buildTimer. Resuming saves the result, sets
 * the top bit of suspendFlags through Integer.MIN_VALUE while keeping its lower bits, and calls
 * buildTimer with the fragment and this same frame.
 */
package app.ui.handlers;

import com.garvonex.daldavex.view.fragment.TaskTimerFragment;

import app.coroutine.ContinuationImpl;
import app.coroutine.core.Continuation;

public final class TaskTimerStaticContinuation extends ContinuationImpl {
    public final TaskTimerFragment fragment;
    public Object result;
    public TaskTimerFragment timerFragment;
    public int suspendFlags;

    public TaskTimerStaticContinuation(TaskTimerFragment fragment, Continuation continuation) {
        super(continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.suspendFlags |= Integer.MIN_VALUE;
        return TaskTimerFragment.buildTimer(this.fragment, this);
    }
}
