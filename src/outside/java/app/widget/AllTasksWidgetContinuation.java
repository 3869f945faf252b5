/*
 * Holds the suspended state of AllTasksWidgetProvider.markTaskAsDone. Its fields keep values for
 * the resumed call, and label records where the call stopped.
 */
package app.widget;

import app.habit.task.ProgressHolder;

import com.garvonex.daldavex.view.widget.AllTasksWidgetProvider;

import app.coroutine.core.d_2;
import app.coroutine.c_2;

public final class AllTasksWidgetContinuation extends c_2 {
    public boolean savedFlag;
    public Object result;
    public ProgressHolder flowState;
    public Object firstArg;
    public Object secondArg;
    public Object thirdArg;
    public Object fourthArg;
    public AllTasksWidgetProvider widget;
    public int label;

    public AllTasksWidgetContinuation(AllTasksWidgetProvider provider, d_2 continuation) {
        super(continuation);
        this.provider = provider;
    }

    public final AllTasksWidgetProvider provider;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        // Re-enters markTaskAsDone through the static entry, passing this object so the call can
        // continue from the saved label with the result stored above.
        return AllTasksWidgetProvider.markTaskAsDone(this.provider, null, null, false, this);
    }
}
