/*
 * Runs one batch write of a list of entities through a TaskProgressDao inside a database
 * transaction, and kind decides the operation. Kind 0 inserts through the insert adapter, kind 1
 * passes the whole list to the DAO's tracker insert, and any other value deletes through the
 * delete adapter. call just runs the write and returns Kotlin's Unit.
 */
package app.db.dao;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.room.RoomDatabase;

public final class TaskListWriteCallable implements Callable {
    public final int kind;
    public final TaskProgressDao dao;
    /**
     * All items are handed as one list to the chosen write and share a single transaction.
     */
    public final List entities;

    public TaskListWriteCallable(TaskProgressDao taskProgressDao, List list, int kind) {
        this.kind = kind;
        this.dao = taskProgressDao;
        this.entities = list;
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
                // setTransactionSuccessful is reached only when the write returns normally. If the
                // write throws, the finally block ends the transaction unmarked, so the whole
                // batch is rolled back and no item in the list is kept. The other two kinds follow
                // the same steps.
                try {
                    this.dao.insertAdapter.handleMultiple(this.entities);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            case 1:
                RoomDatabase roomDatabase2 = this.dao.database;
                roomDatabase2.beginTransaction();
                try {
                    this.dao.tracker.insert(this.entities);
                    roomDatabase2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase2.endTransaction();
                }
            default:
                RoomDatabase roomDatabase3 = this.dao.database;
                roomDatabase3.beginTransaction();
                try {
                    this.dao.deleteAdapter.handleMultiple(this.entities);
                    roomDatabase3.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase3.endTransaction();
                }
        }
    }
}
