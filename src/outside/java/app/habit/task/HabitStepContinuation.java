/*
 * Frame for resuming DayDataInserter.addDayIfAbsent: the fields keep its locals across a
 * suspension, and invokeSuspend stores the result and calls the method again with this frame.
 */
package app.habit.task;

import app.calendar.CalendarDay;

public final class HabitStepContinuation extends ug.c_2 {
    public CalendarDay scope;
    public DayDataInserter machine;
    public final DayDataInserter this$0;

    public boolean started;
    public Object result;
    public int flags;

    public HabitStepContinuation(DayDataInserter dayDataInserter, sg.d_2 completion) {
        super(completion);
        this.this$0 = dayDataInserter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in flags marks this call as a resume.
        this.flags |= Integer.MIN_VALUE;
        return this.this$0.addDayIfAbsent(null, this);
    }
}
