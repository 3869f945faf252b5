/*
 * Frame for resuming TaskDao.reindexAll: invokeSuspend stores the result, sets the sign bit of
 * flags to mark a resume and re-enters reindexAll with this frame.
 */
package app.habit.task;

public final class ResumeContinuation extends ug.c_2 {
    public TaskDao store;
    public final TaskDao this$0;

    public Object result;
    public int flags;

    public ResumeContinuation(final TaskDao taskDao, final sg.d_2 continuation) {
        super(continuation);
        this.this$0 = taskDao;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return this.this$0.reindexAll(this);
    }
}
