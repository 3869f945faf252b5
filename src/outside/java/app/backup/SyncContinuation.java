/*
 * Keeps two argument slots, a list, a lock owner and resume bits for a call into
 * TaskProgressRepository.evaluateTaskSchedule, re-entered from invokeSuspend.
 */
package app.backup;

import java.util.List;

public final class SyncContinuation extends ug.c_2 {
    public Object firstArg;
    public Object secondArg;
    public List list;
    public qh.a_2 mutexOwner;
    public Object result;
    public int resumeState;
    public final TaskProgressRepository repository;

    public SyncContinuation(TaskProgressRepository $repository, sg.d_2 $completion) {
        super($completion);
        this.repository = $repository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The top bit is added: 11 becomes -2147483637.
        this.resumeState |= Integer.MIN_VALUE;
        // Passes null for all three arguments and itself last, returning evaluateTaskSchedule's
        // result unchanged.
        Object recalculateTaskProgress = this.repository.evaluateTaskSchedule(null, null, null, this);
        return recalculateTaskProgress;
    }
}
