/*
 * Keeps the state of a suspended TasksInDayAdapter.submitTasks call between suspensions. Its
 * fields hold the saved receiver, list, mutex, resume result and label.
 */
package app.model;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.sync.Mutex;

public final class MoodsContinuation extends ContinuationImpl {
    public Object receiver;
    public List list;
    public Mutex mutex;
    public Object result;
    public int label;
    public final TasksInDayAdapter owner;

    public MoodsContinuation(TasksInDayAdapter TasksInDayAdapter, Continuation continuation) {
        super(continuation);
        this.owner = TasksInDayAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value is saved before re-entry, and submitTasks is then called again with
        // null and this object, returning whatever it returns.
        this.result = obj;
        // Marks this call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        return owner.submitTasks(null, this);
    }
}
