/*
 * Continuation frame for TaskTimerFragment.updateTimer, with fields that hold that call's saved
 * state and label. On resume it stores the result, sets the top bit of suspendFlags, and calls
 * updateTimer(0, this) again with this same frame.
 */
package app.ui.handlers;

import com.garvonex.daldavex.view.fragment.TaskTimerFragment;

import app.coroutine.ContinuationImpl;
import app.coroutine.core.Continuation;

public final class TaskTimerInvokeContinuation extends ContinuationImpl {
    public androidx.lifecycle.a1_2 lifecycleOwner;
    public final TaskTimerFragment fragment;
    public int label;
    public Object result;
    public TaskTimerFragment timerFragment;
    public int suspendFlags;

    public TaskTimerInvokeContinuation(TaskTimerFragment fragment, Continuation continuation) {
        super(continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing with Integer.MIN_VALUE sets only the sign bit and keeps the lower bits as they
        // were.
        this.suspendFlags |= Integer.MIN_VALUE;
        int state = TaskTimerFragment.ZERO_VALUE;
        return this.fragment.updateTimer(0, this);
    }
}
