/*
 * Carries the resumable state of NewTaskFragment.loadTaskAndRefresh between suspensions. On resume
 * it stores the incoming value in result and sets the sign bit of label. It then calls
 * loadTaskAndRefresh again with this same object, so that method can continue.
 */
package app.ui.handlers;

import app.coroutine.ContinuationImpl;
import app.coroutine.core.Continuation2;
import com.garvonex.daldavex.view.fragment.NewTaskFragment;

public final class NewTaskFragmentContinuation extends ContinuationImpl {
    public NewTaskFragment L$0;
    public int label;
    public Object result;
    public final NewTaskFragment this$0;

    public NewTaskFragmentContinuation(NewTaskFragment newTaskFragment, Continuation2 continuation) {
        super(continuation);
        this.this$0 = newTaskFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return NewTaskFragment.loadTaskAndRefresh(this.this$0, this);
    }
}
