/*
 * Keeps fields for a resumable call into TaskProgressRepository.loadSchedule and re-enters that
 * method from invokeSuspend.
 */
package app.backup;

public final class BackupContinuation extends ug.c_2 {
    public Object firstArg;
    public Object secondArg;
    public Object thirdArg;
    public Object result;
    public int resumeState;
    public final TaskProgressRepository repository;

    public BackupContinuation(TaskProgressRepository $repository, sg.d_2 $completion) {
        super($completion);
        this.repository = $repository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the highest bit and keeps the rest: a resumeState of 1 becomes -2147483647.
        this.resumeState |= Integer.MIN_VALUE;
        // Passes null for all three arguments and itself last, returning whatever loadSchedule
        // returns.
        Object recalculateTaskProgressHouse = this.repository.loadSchedule(null, null, null, this);
        return recalculateTaskProgressHouse;
    }
}
