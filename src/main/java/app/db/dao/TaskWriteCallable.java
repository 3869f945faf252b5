/*
 * Runs one write of a single TaskEntry through a TaskProgressDao inside a database transaction,
 * and kind decides the operation. Kind 0 inserts through the insert adapter, kind 1 hands the
 * entity to the DAO's tracker insert, and any other value deletes it through the delete adapter.
 * call runs the write and returns Kotlin's Unit.
 */
package app.db.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;
import app.calc.TaskEntry;
import androidx.room.RoomDatabase;

public final class TaskWriteCallable implements Callable {
    public final int kind;
    public final TaskProgressDao dao;
    /**
     * The single entry written by run; it is fixed at construction, so each run repeats the same
     * write.
     */
    public final TaskEntry entity;

    public TaskWriteCallable(TaskProgressDao taskProgressDao, TaskEntry taskEntry, int kind) {
        this.kind = kind;
        this.dao = taskProgressDao;
        this.entity = taskEntry;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                run();
                return Unit.INSTANCE;
            case 1:
                run();
                return Unit.INSTANCE;
            default:
                run();
                return Unit.INSTANCE;
        }
    }

    public final Unit run() {
        switch (this.kind) {
            case 0:
                RoomDatabase roomDatabase = this.dao.database;
                roomDatabase.beginTransaction();
                // The transaction is marked successful only after the write returns. If the write
                // throws, the finally block ends the transaction unmarked, so the change is rolled
                // back before the exception propagates. The other kinds follow the same steps.
                try {
                    this.dao.insertAdapter.handle(this.entity);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            case 1:
                RoomDatabase roomDatabase2 = this.dao.database;
                roomDatabase2.beginTransaction();
                try {
                    this.dao.tracker.insert(this.entity);
                    roomDatabase2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase2.endTransaction();
                }
            default:
                RoomDatabase roomDatabase3 = this.dao.database;
                roomDatabase3.beginTransaction();
                try {
                    this.dao.deleteAdapter.handle(this.entity);
                    roomDatabase3.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase3.endTransaction();
                }
        }
    }
}
