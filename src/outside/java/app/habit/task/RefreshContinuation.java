/*
 * Frame for resuming TaskProgressUseCase.undoTaskProgress: task, scope and repository are slots
 * for its state across a suspension, and invokeSuspend stores the result, sets the sign bit of
 * flags and calls the method again with this frame.
 */
package app.habit.task;

import app.calc.Task2;
import app.calendar.CalendarDay;

public final class RefreshContinuation extends ug.c_2 {
    public Task2 task;
    public TaskProgressUseCase scope;
    public CalendarDay repository;
    public final TaskProgressUseCase this$0;

    public Object result;
    public int flags;

    public RefreshContinuation(final TaskProgressUseCase taskProgressUseCase, final sg.d_2 continuation) {
        super(continuation);
        this.this$0 = taskProgressUseCase;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return this.this$0.undoTaskProgress(null, null, this);
    }
}
