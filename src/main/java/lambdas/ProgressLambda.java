/*
 * Wraps five DAO writes in one Callable class whose kind picks the owner's type, the adapter or
 * statement used, and how arg is read. Insert kinds run the owner's insertion adapter between
 * beginTransaction and endTransaction. The two delete kinds share deleteBy, which binds arg as the
 * single id and runs the shared statement in its own transaction. Each kind that completes returns
 * Kotlin's Unit.
 */
package lambdas;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

import app.data.AppDatabase2;
import app.db.dao.TaskProgressDao;
import dao.NotificationDao;
import kotlin.Unit;

/**
 * One DAO write in a transaction, chosen by kind: 10 inserts a HashedDoc (AppDatabase2), 11 deletes a
 * mood by id, 12 inserts a list of moods (TaskProgressDao), 13 inserts a Notification2 and 14 deletes
 * a task's notifications by task id (NotificationDao).
 */
public final class ProgressLambda implements Callable {
    public final int kind;
    public final Object owner;
    /**
     * Holds the row, the list of moods or the id text, depending on kind; it is cast only in the
     * branch that uses it.
     */
    public final Object arg;

    public ProgressLambda(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public final Object call() {
        // Any kind other than 10 to 13 is the delete by task id, so owner must then be a
        // NotificationDao.
        switch (kind) {
            case 10: {
                AppDatabase2 dao = (AppDatabase2) owner;
                dao.database.beginTransaction();
                try {
                    dao.hashedDocInsertAdapter.insert(arg);
                    // endTransaction commits only a transaction marked successful; if the insert
                    // throws, finally ends it unmarked and it rolls back.
                    dao.database.setTransactionSuccessful();
                } finally {
                    dao.database.endTransaction();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                TaskProgressDao dao = (TaskProgressDao) owner;
                return deleteBy(dao.database, dao.deleteStatement);
            }
            case 12: {
                TaskProgressDao dao = (TaskProgressDao) owner;
                dao.database.beginTransaction();
                try {
                    // The whole list is inserted in one transaction through the DAO's tracker
                    // adapter, so a failure part-way keeps none of it.
                    dao.tracker.insert((List) arg);
                    dao.database.setTransactionSuccessful();
                } finally {
                    dao.database.endTransaction();
                }
                return Unit.INSTANCE;
            }
            case 13: {
                NotificationDao dao = (NotificationDao) owner;
                dao.database.beginTransaction();
                try {
                    dao.insertAdapter.insert(arg);
                    dao.database.setTransactionSuccessful();
                } finally {
                    dao.database.endTransaction();
                }
                return Unit.INSTANCE;
            }
            default: {
                NotificationDao dao = (NotificationDao) owner;
                return deleteBy(dao.database, dao.deleteByTaskStatement);
            }
        }
    }

    /** Runs a delete statement whose only placeholder is the id in arg; a null id binds NULL. */
    private Object deleteBy(RoomDatabase database, SharedSQLiteStatement shared) {
        // Acquired before binding and released in finally, after endTransaction, whether the
        // delete succeeds or throws.
        SupportSQLiteStatement statement = shared.acquire();
        if (arg == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, (String) arg);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
            shared.release(statement);
        }
    }
}
