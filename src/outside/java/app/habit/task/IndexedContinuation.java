/*
 * Frame for resuming TaskProgressUseCase.addTaskProgress: label, task, index and repository are
 * slots for its state across a suspension, and invokeSuspend saves the input, sets the sign bit of
 * flags and re-enters the method with this frame.
 */
package app.habit.task;

import app.calc.Task2;

public final class IndexedContinuation extends ug.c_2 {
    public int label;
    public Task2 task;
    public int index;
    public TaskProgressUseCase repository;
    public final TaskProgressUseCase this$0;

    public Object input;
    public Object result;
    public int flags;

    public IndexedContinuation(final TaskProgressUseCase taskProgressUseCase, final sg.d_2 continuation) {
        super(continuation);
        this.this$0 = taskProgressUseCase;
    }

    @Override
    public final Object invokeSuspend(final Object input) {
        this.input = input;
        this.flags |= Integer.MIN_VALUE;
        return this.this$0.addTaskProgress(null, null, 0, this);
    }
}
