/*
 * Keeps a TaskProgressUseCase slot and resume bits for a call into the static
 * AppHelper.syncTaskProgressesAfterDay, which invokeSuspend re-enters.
 */
package app.backup;

import app.habit.task.TaskProgressUseCase;
import app.startup2.AppHelper;

public final class RatingFlowContinuation extends ug.c_2 {
    public TaskProgressUseCase progressUseCase;
    public Object result;
    public int resumeState;
    public final AppHelper owner;

    public RatingFlowContinuation(AppHelper $owner, sg.d_2 $completion) {
        super($completion);
        this.owner = $owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Adds the top bit: 8 becomes -2147483640.
        this.resumeState |= Integer.MIN_VALUE;
        // The static call takes owner explicitly as its first argument, then this object.
        Object getForcedCongratulationQuote$lambda$5 = AppHelper.syncTaskProgressesAfterDay(this.owner, this);
        return getForcedCongratulationQuote$lambda$5;
    }
}
