/*
 * Serves as the continuation for SummaryNotificationScheduler2.cancelAlarm. Its fields hold a
 * notification type, a qh.d_2 value, a step label and the latest result. Resuming it calls
 * cancelAlarm with a null first argument and this object.
 */
package app.backup;

import com.garvonex.daldavex.model.data.SummaryNotificationType;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SummaryNotificationResumeContinuation extends ContinuationImpl {
    public SummaryNotificationType L$0;
    public qh.d_2 L$1;
    public int label;
    public final SummaryNotificationScheduler2 owner;
    public Object result;

    public SummaryNotificationResumeContinuation(SummaryNotificationScheduler2 summaryNotificationScheduler2, Continuation completion) {
        super(completion);
        this.owner = summaryNotificationScheduler2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets the sign bit and leaves the low label bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.cancelAlarm(null, this);
    }
}
