package app.db.dao;

import java.util.concurrent.Callable;

import app.calc.DayData;
import app.data.AppDatabase2;
import kotlin.Unit;

/**
 * Runs one dayData write. Kind 0 inserts through dayDataInsertAdapter and any other kind updates through
 * dayDataUpdateAdapter.
 */
public final class DayDataWriteTask implements Callable {
    public final int kind;
    public final DayData entity;
    public final AppDatabase2 database;

    public DayDataWriteTask(AppDatabase2 appDatabase2, DayData dayData, int kind) {
        this.kind = kind;
        this.database = appDatabase2;
        this.entity = dayData;
    }

    public final Unit executeInTransaction() {
        Unit unit = Unit.INSTANCE;
        AppDatabase2 appDatabase2 = this.database;
        DayData entity = this.entity;
        switch (this.kind) {
            case 0:
                appDatabase2.database.beginTransaction();
                // setTransactionSuccessful() follows the write only when the write returns normally. endTransaction() sits in finally,
                // so it runs on both paths.
                try {
                    appDatabase2.dayDataInsertAdapter.insert(entity);
                    appDatabase2.database.setTransactionSuccessful();
                } finally {
                    appDatabase2.database.endTransaction();
                }
                return unit;
            default:
                appDatabase2.database.beginTransaction();
                try {
                    appDatabase2.dayDataUpdateAdapter.handle(entity);
                    appDatabase2.database.setTransactionSuccessful();
                } finally {
                    appDatabase2.database.endTransaction();
                }
                return unit;
        }
    }

    @Override
    public final Object call() {
        // Both kinds return Unit.INSTANCE, and the value from executeInTransaction is not used.
        switch (this.kind) {
            case 0:
                executeInTransaction();
                return Unit.INSTANCE;
            default:
                executeInTransaction();
                return Unit.INSTANCE;
        }
    }
}
