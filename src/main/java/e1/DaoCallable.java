/*
 * Runs a DAO's clear statement as a Callable inside one Room transaction and returns Kotlin's
 * Unit.
 */
package e1;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import app.db.dao.TaskProgressDao;
import kotlin.Unit;

/**
 * Empties the table of the DAO (kind 6 mood, kind 9 taskProgress) through its clearStatement, in one
 * transaction.
 */
public final class DaoCallable implements Callable {
    public final TaskProgressDao dao;
    public final int kind;

    public DaoCallable(TaskProgressDao dao, int kind) {
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        RoomDatabase database = dao.database;
        // The statement is acquired before the transaction and released in finally, after
        // endTransaction, so it goes back to the DAO even when the update throws.
        SupportSQLiteStatement statement = dao.clearStatement.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Without this mark, endTransaction rolls the delete back.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
            dao.clearStatement.release(statement);
        }
    }
}
