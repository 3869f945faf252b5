/*
 * Frame for resuming TaskProgressUseCase.skipTaskInDay: the day, scope, task and step fields are
 * slots for its state across a suspension, and invokeSuspend saves the input, sets the sign bit of
 * flags and calls skipTaskInDay again with this frame.
 */
package app.habit.task;

import app.calc.Task2;
import app.calc.TaskEntry;
import app.calendar.CalendarDay;

public final class StepResultContinuation extends ug.c_2 {
    public CalendarDay task;
    public Object scope;
    public Task2 habitTask;

    public TaskEntry step;

    public final TaskProgressUseCase this$0;

    public Object input;
    public int flags;

    public StepResultContinuation(final TaskProgressUseCase taskProgressUseCase, final sg.d_2 continuation) {
        super(continuation);
        this.this$0 = taskProgressUseCase;
    }

    @Override
    public final Object invokeSuspend(final Object input) {
        this.input = input;
        this.flags |= Integer.MIN_VALUE;
        return this.this$0.skipTaskInDay(null, null, this);
    }
}
