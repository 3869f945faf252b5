package app.db.dao;

import java.util.concurrent.Callable;

import app.calc.Mood;
import androidx.room.RoomDatabase;
import kotlin.Unit;

/**
 * Runs one mood write chosen by kind. Kind 0 inserts through tracker, 1 deletes through insertAdapter,
 * and any other kind updates through deleteAdapter.
 */
public final class MoodWriteTask implements Callable {
    public final int kind;
    public final Mood entity;
    public final TaskProgressDao database;

    public MoodWriteTask(TaskProgressDao taskProgressDao, Mood mood, int kind) {
        this.kind = kind;
        this.database = taskProgressDao;
        this.entity = mood;
    }

    public final Unit executeInTransaction() {
        Unit unit = Unit.INSTANCE;
        TaskProgressDao taskProgressDao = this.database;
        Mood entity = this.entity;
        switch (this.kind) {
            case 0:
                RoomDatabase roomDatabase = taskProgressDao.database;
                roomDatabase.beginTransaction();
                // setTransactionSuccessful() follows the write only when the write returns normally. endTransaction() sits in finally,
                // so it runs on both paths.
                try {
                    taskProgressDao.tracker.insert(entity);
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
                return unit;
            case 1:
                RoomDatabase roomDatabase2 = taskProgressDao.database;
                roomDatabase2.beginTransaction();
                try {
                    taskProgressDao.insertAdapter.handle(entity);
                    roomDatabase2.setTransactionSuccessful();
                } finally {
                    roomDatabase2.endTransaction();
                }
                return unit;
            default:
                RoomDatabase roomDatabase3 = taskProgressDao.database;
                roomDatabase3.beginTransaction();
                try {
                    taskProgressDao.deleteAdapter.handle(entity);
                    roomDatabase3.setTransactionSuccessful();
                } finally {
                    roomDatabase3.endTransaction();
                }
                return unit;
        }
    }

    @Override
    public final Object call() {
        // Every kind returns Unit.INSTANCE, and the return value of executeInTransaction is dropped.
        switch (this.kind) {
            case 0:
                executeInTransaction();
                return Unit.INSTANCE;
            case 1:
                executeInTransaction();
                return Unit.INSTANCE;
            default:
                executeInTransaction();
                return Unit.INSTANCE;
        }
    }
}
