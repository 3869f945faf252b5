package app.habit.task;

import app.calc.HashedDoc;
import app.db.dao.HabitEntityManager;
import app.ui.CommonHelpersKt;

import database.AppDatabase2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import lambdas.ProgressLambda;

public final class HabitRepository {

    /**
     * Volatile so a published instance is seen by every thread.
     */
    public static volatile HabitRepository instance;

    public static final CommonHelpersKt mutex = new CommonHelpersKt();
    public final HabitEntityManager source;

    public HabitRepository(HabitEntityManager source) {
        this.source = source;
    }

    public Object saveTask(HashedDoc task, ug.c_2 $completion) {
        AppDatabase2 dao = (AppDatabase2) source;
        Object result = c7.k_2.W((m1.c0_2) dao.database, new ProgressLambda(10, dao, task), $completion);
        // The suspension marker must pass through unchanged so the caller waits; any other result
        // becomes the unit value.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : og.j_2.a;
    }
}
