/*
 * The shared statement from setAllActiveStatement is acquired and gets the flag bound as its only
 * parameter. The update runs between beginTransaction and endTransaction, and it is committed only
 * when it returns normally.
 */
package queries;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.dao.DaoContext;
import app.db.dao.TaskStatement;
import kotlin.Unit;

/**
 * Sets isActive of every task (kind 1, the DAO's setAllActiveStatement) to the given flag, 1 or 0,
 * inside the caller's transaction.
 */
public final class ActiveFlagUpdate implements Callable<Unit> {
    private final DaoContext dao;
    private final int flag;
    private final int kind;

    public ActiveFlagUpdate(DaoContext dao, int flag, int kind) {
        this.dao = dao;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public Unit call() {
        TaskStatement statement = dao.setAllActiveStatement;
        SupportSQLiteStatement query = statement.acquire();
        query.bindLong(1, flag);
        dao.database.beginTransaction();
        try {
            query.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
            statement.release(query);
        }
    }
}
