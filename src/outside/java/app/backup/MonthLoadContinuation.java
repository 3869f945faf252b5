/*
 * Holds a helper, a list, a pending CalendarDay and resume bits for a call into
 * AppHelper.computeDaySummaryAsync, re-entered from invokeSuspend.
 */
package app.backup;

import app.calendar.CalendarDay;
import app.startup2.AppHelper;

import java.util.List;

public final class MonthLoadContinuation extends ug.c_2 {
    public AppHelper repository;
    public List list;
    public CalendarDay pendingModel;
    public Object result;
    public int resumeState;
    public final AppHelper owner;

    public MonthLoadContinuation(AppHelper $owner, sg.d_2 $completion) {
        super($completion);
        this.owner = $owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Only the top bit is added: 4 becomes -2147483644.
        this.resumeState |= Integer.MIN_VALUE;
        // Passes null and itself, returning whatever computeDaySummaryAsync returns.
        Object allDaySummaryList = this.owner.computeDaySummaryAsync(null, this);
        return allDaySummaryList;
    }
}
