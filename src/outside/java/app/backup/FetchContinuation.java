/*
 * Keeps a task, a mutex slot and resume bits for a call into TaskReminderScheduler.cancelReminder,
 * which invokeSuspend re-enters.
 */
package app.backup;

import app.calc.Task2;

public final class FetchContinuation extends ug.c_2 {
    public Task2 task;
    public qh.d_2 mutex;
    public Object result;
    public int resumeState;
    public final TaskReminderScheduler scheduler;

    public FetchContinuation(TaskReminderScheduler $scheduler, sg.d_2 $completion) {
        super($completion);
        this.scheduler = $scheduler;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets only the top bit: 3 becomes -2147483645.
        this.resumeState |= Integer.MIN_VALUE;
        // Passes null as the first argument and itself last.
        Object scheduleHouseTaskReminder = this.scheduler.cancelReminder(null, this);
        return scheduleHouseTaskReminder;
    }
}
