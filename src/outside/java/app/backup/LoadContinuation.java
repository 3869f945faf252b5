/*
 * Keeps a mutex slot, a notification and resume bits for a call into
 * TaskReminderScheduler.scheduleReminder, which invokeSuspend re-enters.
 */
package app.backup;

import app.calc.Notification2;

public final class LoadContinuation extends ug.c_2 {
    public qh.d_2 mutex;
    public Notification2 notification;
    public Object result;
    public int resumeState;
    public final TaskReminderScheduler scheduler;

    public LoadContinuation(TaskReminderScheduler $scheduler, sg.d_2 $completion) {
        super($completion);
        this.scheduler = $scheduler;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Lower bits survive: 5 becomes -2147483643.
        this.resumeState |= Integer.MIN_VALUE;
        // Passes null first and itself second, returning scheduleReminder's result unchanged.
        Object scheduleIndoorTaskReminder = this.scheduler.scheduleReminder(null, this);
        return scheduleIndoorTaskReminder;
    }
}
