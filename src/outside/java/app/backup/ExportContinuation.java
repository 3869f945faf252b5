/*
 * Holds the result and resume bits for a call into AppHelper.fixDefaultTaskDates, re-entered from
 * invokeSuspend.
 */
package app.backup;

import app.startup2.AppHelper;

public final class ExportContinuation extends ug.c_2 {
    public Object result;
    public int resumeState;
    public final AppHelper owner;

    public ExportContinuation(AppHelper $owner, sg.d_2 $completion) {
        super($completion);
        this.owner = $owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // A resumeState of 2 becomes -2147483646 here.
        this.resumeState |= Integer.MIN_VALUE;
        Object exportHabitsToGoogleSheet = this.owner.fixDefaultTaskDates(this);
        return exportHabitsToGoogleSheet;
    }
}
