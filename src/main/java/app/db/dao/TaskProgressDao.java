/*
 * Implements TaskProgressStore as a Room DAO whose constructor wires either taskProgress helpers
 * (kind 1) or mood helpers (any other kind) into the same converter, tracker, adapter and
 * statement fields. Each data method builds a query or callable, binds its parameters and hands it
 * to CoroutinesRoom.execute with the database and the caller's Continuation, so results arrive
 * through suspension. Calls passing true run their callable inside a transaction; reads pass false
 * plus a fresh CancellationSignal so a cancelled coroutine can stop the query. The callables
 * receive this DAO and read its fields.
 */
package app.db.dao;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.os.CancellationSignal;

import java.util.ArrayList;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import e1.DaoCallable;
import j2.Tracker;
import app.main.EnumConverters;
import app.calendar.CalendarDay;
import app.calc.TaskEntry;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import lambdas.ProgressLambda;

public final class TaskProgressDao implements TaskProgressStore {

    /**
     * The constructor tests this for 1, while queryAllDayIds, queryDayIds and saveAll test it for
     * 0, with every other value falling to their default branch.
     */
    public final int kind__;

    /**
     * Used by every CoroutinesRoom.execute call and by the transaction deleteByTaskId opens
     * itself.
     */
    public final RoomDatabase database;

    // Kind 1 serves the taskProgress table, any other kind the mood table.
    public TaskProgressDao(
            final RoomDatabase roomDatabase,
            final int i) {
        this.kind__ = i;
        // Both branches assign the same six final fields with table-specific helper classes; the
        // early return is what lets each final field be assigned exactly once.
        if (i != 1) {
            converter = new EnumConverters(28);
            database =
                roomDatabase;
            // The tracker helper is shared by both tables and differs only in its kind number: 9
            // here, 12 for taskProgress.
            tracker =
                new Tracker(
                    this,
                    roomDatabase,
                    9);
            insertAdapter =
                new MoodWriteAdapter(
                    this,
                    roomDatabase,
                    0);
            deleteAdapter =
                new MoodWriteAdapter(
                    this,
                    roomDatabase,
                    1);
            // deleteByTaskId binds exactly one string to whichever statement lands in
            // deleteStatement, so the kind 0 statement is expected to take one parameter.
            deleteStatement =
                new MoodDeleteQuery(
                    roomDatabase,
                    0);
            clearStatement =
                new MoodDeleteQuery(
                    roomDatabase,
                    1);
            return;
        }
        converter = new EnumConverters(28);
        database =
            roomDatabase;
        tracker =
            new Tracker(
                this,
                roomDatabase,
                12);
        insertAdapter =
            new TaskProgressAdapter(
                this,
                roomDatabase,
                0);
        deleteAdapter =
            new TaskProgressAdapter(
                this,
                roomDatabase,
                1);
        deleteStatement =
            new TaskProgressStatement(
                roomDatabase,
                0);
        clearStatement =
            new TaskProgressStatement(
                roomDatabase,
                1);
    }

    /**
     * Unlike the other reads, this passes true, so the DaoCallable runs inside a transaction; its
     * kind number is 6 for DAO kind 0 and 9 for any other kind.
     */
    public final Object queryAllDayIds(Continuation continuation) {
        switch (kind__) {
            case 0: {
                return CoroutinesRoom.execute(
                    this.database, true,
                    new DaoCallable(
                        this,
                        6),
                    continuation);
            }
            default: {
                return CoroutinesRoom.execute(
                    database, true,
                    new DaoCallable(
                        this,
                        9),
                    continuation);
            }
        }
    }

    /**
     * Read only: no transaction and a new CancellationSignal per call. Kind 0 reads distinct dayId
     * values from mood through DayQuery, any other kind from taskProgress through
     * TaskQueryCallable kind 2.
     */
    public final Object queryDayIds(
            Continuation continuation) {
        switch (kind__) {
            case 0: {
                final RoomSQLiteQuery query =
                    RoomSQLiteQuery.acquire("SELECT distinct dayId FROM mood", 0);
                return CoroutinesRoom.execute(
                    database, false,
                    new CancellationSignal(),
                    new DayQuery(
                        this,
                        query,
                        6),
                    continuation);
            }
            default: {
                final RoomSQLiteQuery query =
                    RoomSQLiteQuery.acquire("SELECT distinct dayId FROM taskProgress", 0);
                return CoroutinesRoom.execute(
                    database, false,
                    new CancellationSignal(),
                    new TaskQueryCallable(
                        this,
                        query,
                        2),
                    continuation);
            }
        }
    }

    /**
     * The whole list goes to one callable run in a transaction: ProgressLambda for kind 0,
     * TaskListWriteCallable kind 1 otherwise.
     */
    public final Object saveAll(
            final ArrayList items,
            final Continuation continuation) {
        switch (kind__) {
            case 0: {
                return CoroutinesRoom.execute(
                    database, true,
                    new ProgressLambda(
                        12,
                        this,
                        items),
                    continuation);
            }
            default: {
                return CoroutinesRoom.execute(
                    database, true,
                    new TaskListWriteCallable(
                        this,
                        items,
                        1),
                    continuation);
            }
        }
    }

    public final EnumConverters converter;

    public final Tracker tracker;

    public final EntityDeletionOrUpdateAdapter insertAdapter;

    public final EntityDeletionOrUpdateAdapter deleteAdapter;

    /**
     * Each use must pair acquire() with release(), as deleteByTaskId does, because Room hands the
     * same compiled statement to successive callers.
     */
    public final SharedSQLiteStatement deleteStatement;

    public final SharedSQLiteStatement clearStatement;

    /**
     * Returns at most one row because of LIMIT 1, read through TaskQueryCallable kind 3;
     * parameters are 1-based, taskId first and the day key second.
     */
    public final Object findProgress(
            final String taskId,
            final CalendarDay day,
            final Continuation continuation) {
        final RoomSQLiteQuery query =
            RoomSQLiteQuery.acquire("SELECT * FROM taskProgress WHERE taskId = ? AND dayId = ? LIMIT 1", 2);
        // A null taskId binds SQL NULL, and since taskId = NULL is never true in SQL, such a
        // lookup matches no row; the same holds for a null day key below.
        if (taskId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, taskId);
        }
        // getClass() only throws NullPointerException when converter is null. The day itself is
        // turned into a parameter by reading day.key directly.
        converter.getClass();
        // A null day fails here, before day.key is read and before any query is scheduled.
        Intrinsics.checkNotNullParameter(
            day,
            "day");
        final String roomKey = day.key;
        if (roomKey == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, roomKey);
        }
        // The query is not run here; the callable runs it later, and the continuation receives its
        // result.
        return CoroutinesRoom.execute(
                    database, false,
            new CancellationSignal(),
            new TaskQueryCallable(
                this,
                query,
                3),
            continuation);
    }

    // The TaskProgressStore members below serve the taskProgress setup (kind 1).

    public final LiveData allProgress() {
        // The LiveData reruns the query whenever the invalidation tracker reports a change to
        // taskProgress; false means each run happens outside a transaction.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM taskProgress", 0);
        // Kind 0 releases the query in finalize(), as a live query reruns it on every change.
        return database.getInvalidationTracker().createLiveData(
            new String[]{"taskProgress"}, false, new TaskQueryCallable(this, query, 0));
    }

    // TaskWriteCallable kind 1 runs tracker's INSERT OR REPLACE, kind 2 the UPDATE adapter held in
    // deleteAdapter, and kind 0 the DELETE adapter held in insertAdapter.
    public final Object insertProgress(final TaskEntry entry, final Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new TaskWriteCallable(this, entry, 1), continuation);
    }

    public final Object updateProgress(final TaskEntry entry, final Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new TaskWriteCallable(this, entry, 2), continuation);
    }

    /**
     * Each of these three writes gets its own transaction, so a failing call does not undo an
     * earlier, separate call.
     */
    public final Object deleteProgress(final TaskEntry entry, final Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new TaskWriteCallable(this, entry, 0), continuation);
    }

    public final Object allProgressList(final Continuation continuation) {
        // Unlike allProgress, this delivers the rows once through the continuation instead of as
        // LiveData, using TaskQueryCallable kind 1.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM taskProgress", 0);
        return CoroutinesRoom.execute(database, false, new CancellationSignal(),
            new TaskQueryCallable(this, query, 1), continuation);
    }

    public final Object progressBetween(final CalendarDay from, final CalendarDay to, final Continuation continuation) {
        // Both ends are included; dayId holds day.key, as findProgress binds it.
        final RoomSQLiteQuery query =
            RoomSQLiteQuery.acquire("SELECT * FROM taskProgress WHERE dayId BETWEEN ? AND ?", 2);
        // BETWEEN compares the stored key values as SQLite orders them, so the range follows that
        // ordering; with from.key equal to to.key only that one day's rows return.
        query.bindString(1, from.key);
        query.bindString(2, to.key);
        return CoroutinesRoom.execute(database, false, new CancellationSignal(),
            new TaskQueryCallable(this, query, 4), continuation);
    }

    /** Deletes every progress row of one task through deleteStatement (taskId bound as its parameter). */
    public final Object deleteByTaskId(final String taskId, final Continuation continuation) {
        // The statement goes back to deleteStatement in the outer finally, after the transaction
        // has ended, so it is released whether the delete commits or throws.
        return CoroutinesRoom.execute(database, true, () -> {
            SupportSQLiteStatement statement = deleteStatement.acquire();
            statement.bindString(1, taskId);
            try {
                database.beginTransaction();
                try {
                    // The count of deleted rows this returns is discarded; callers only receive
                    // Unit.
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            } finally {
                deleteStatement.release(statement);
            }
            return Unit.INSTANCE;
        }, continuation);
    }
}
