/*
 * Continuation for TaskSuggester.removeMatching. On resume it stores the result, sets the top bit
 * of label and calls removeMatching again with null and this continuation. The list field is
 * public and is not written by this class.
 */
package app.backup;

import java.util.List;

import app.coroutine.ContinuationImpl;
import app.coroutine.core.Continuation2;

public final class ListContinuation extends ContinuationImpl {
    public List list;
    public Object result;
    public int label;
    public final TaskSuggester suggester;

    public ListContinuation(TaskSuggester taskSuggester, Continuation2 continuation2) {
        super(continuation2);
        this.suggester = taskSuggester;
    }

    @Override // app.coroutine.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the continuation as resumed
        this.label |= 0x80000000;
        return this.suggester.removeMatching(null, this);
    }
}
