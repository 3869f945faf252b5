/*
 * Writes a task through the database held in source, running a ProgressLambda inside a Room
 * transaction as a suspending call.
 */
package app.habit.task;

import app.calc.HashedDoc;
import androidx.room.CoroutinesRoom;
import app.data.AppDatabase2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

import lambdas.ProgressLambda;

public final class HabitRepository {

    public static volatile HabitRepository instance;

    public static final Mutex mutex = MutexKt.Mutex(false);
    public final AppDatabase2 source;

    public HabitRepository(AppDatabase2 source) {
        this.source = source;
    }

    public Object saveTask(HashedDoc task, Continuation $completion) {
        AppDatabase2 dao = (AppDatabase2) source;
        Object result = CoroutinesRoom.execute(dao.database, true, new ProgressLambda(10, dao, task), $completion);
        // The suspended marker is passed back so the caller suspends too; any other result becomes
        // Unit, so the lambda's own value is not returned.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
