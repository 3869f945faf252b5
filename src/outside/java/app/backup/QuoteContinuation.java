/*
 * Holds a pending value, result and resume bits for a call into
 * AppHelper.convertHourlyRepetitions, re-entered from invokeSuspend.
 */
package app.backup;

import app.startup2.AppHelper;

public final class QuoteContinuation extends ug.c_2 {
    public Object pending;
    public Object result;
    public int resumeState;
    public final AppHelper owner;

    public QuoteContinuation(AppHelper $owner, sg.d_2 $completion) {
        super($completion);
        this.owner = $owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // 7 becomes -2147483641 once the top bit is set.
        this.resumeState |= Integer.MIN_VALUE;
        // This object is the only argument passed.
        Object convertHourlyRepetitions = this.owner.convertHourlyRepetitions(this);
        return convertHourlyRepetitions;
    }
}
