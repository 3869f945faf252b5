/*
 * Resumes AppUtils.loadTasksForDay: it stores the result, sets the top bit of stateBits, then
 * calls loadTasksForDay again with null and this continuation. The caller, week and pendingValue
 * fields are not touched here.
 */
package app.backup;

import app.calendar.CalendarDay;
import app.coroutine.core.Continuation2;
import app.util2.AppUtils;

public final class OwnerContinuation extends ug.c_2 {
    public AppUtils caller;
    public CalendarDay week;
    public Object pendingValue;
    public Object result;
    public int stateBits;
    public final AppUtils owner;

    public OwnerContinuation(AppUtils owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the continuation as resumed before re-entering the suspend function.
        this.stateBits |= 0x80000000;

        return this.owner.loadTasksForDay(null, this);
    }
}
