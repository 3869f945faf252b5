/*
 * Serves as the continuation for SummaryNotificationScheduler.scheduleSummaryNotifications. Its
 * fields hold two ints, a qh.a_2 value, a Serializable, a CalendarDate, an array of notification
 * types, a step label and the latest result. Resuming it stores the result, sets the sign bit of
 * label, and calls the method with only this object.
 */
package app.backup;

import app.date.CalendarDate;
import com.garvonex.daldavex.model.data.SummaryNotificationType;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.Serializable;

public final class NotificationTypesResumeContinuation extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public qh.a_2 L$0;
    public Serializable L$1;
    public CalendarDate L$2;
    public SummaryNotificationType[] L$3;
    public int label;
    public final SummaryNotificationScheduler owner;
    public Object result;

    public NotificationTypesResumeContinuation(SummaryNotificationScheduler summaryNotificationScheduler, Continuation completion) {
        super(completion);
        this.owner = summaryNotificationScheduler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.scheduleSummaryNotifications(this);
    }
}
