/*
 * Frame for resuming TaskProgressUseCase.deleteTaskProgress: scope, repository and task are slots
 * for its state across a suspension, and invokeSuspend stores the result, sets the sign bit of
 * flags and re-enters the method with this frame.
 */
package app.habit.task;

import app.calc.Task2;
import app.calendar.CalendarDay;

public final class SyncContinuation extends ug.c_2 {
    public CalendarDay scope;
    public TaskProgressUseCase repository;
    public Task2 task;
    public final TaskProgressUseCase this$0;

    public Object result;
    public int flags;

    public SyncContinuation(final TaskProgressUseCase taskProgressUseCase, final sg.d_2 continuation) {
        super(continuation);
        this.this$0 = taskProgressUseCase;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return this.this$0.deleteTaskProgress(null, null, this);
    }
}
