/*
 * Continuation that holds the state of a suspended TaskTimerFragment.tick call. When resumed, it
 * re-enters tick and passes itself along.
 */
package app.ui.handlers;

import app.coroutine.ContinuationImpl;
import app.coroutine.core.Continuation2;
import com.garvonex.daldavex.view.fragment.TaskTimerFragment;

public final class TaskTimerContinuation extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public int label;
    public Object result;
    public TaskTimerFragment L$0;
    public final TaskTimerFragment f$0;

    public TaskTimerContinuation(TaskTimerFragment taskTimerFragment, Continuation2 continutation) {
        super(continutation);
        this.f$0 = taskTimerFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its other bits, so tick is re-entered with a
        // negative label.
        this.label |= Integer.MIN_VALUE;
        // Re-entry always passes 0L, false and false along with this object.
        return TaskTimerFragment.tick(this.f$0, 0L, false, false, this);
    }
}
