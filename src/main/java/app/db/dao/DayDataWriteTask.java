package app.db.dao;

import java.util.concurrent.Callable;

import app.calc.DayData;
import app.data.AppDatabase2;
import app.resource.c0_2;
import app.resource.h_2;
import core.j_2;

/**
 * Runs one dayData write. Kind 0 goes through dayDataDeleteAdapter.D and any other kind through
 * dayDataUpdateAdapter.B.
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

    public final j_2 executeInTransaction() {
        j_2 unit = j_2.a;
        AppDatabase2 appDatabase2 = this.database;
        DayData entity = this.entity;
        switch (this.kind) {
            case 0:
                ((c0_2) appDatabase2.roomDatabase).c();
                // p() follows the write only when the write returns normally. l() sits in finally,
                // so it runs on both paths.
                try {
                    ((h_2) appDatabase2.dayDataDeleteAdapter).D(entity);
                    ((c0_2) appDatabase2.roomDatabase).p();
                } finally {
                    ((c0_2) appDatabase2.roomDatabase).l();
                }
                return unit;
            default:
                ((c0_2) appDatabase2.roomDatabase).c();
                try {
                    ((h_2) appDatabase2.dayDataUpdateAdapter).B(entity);
                    ((c0_2) appDatabase2.roomDatabase).p();
                } finally {
                    ((c0_2) appDatabase2.roomDatabase).l();
                }
                return unit;
        }
    }

    @Override
    public final Object call() {
        // Both kinds return j_2.a, and the value from executeInTransaction is not used.
        switch (this.kind) {
            case 0:
                executeInTransaction();
                return j_2.a;
            default:
                executeInTransaction();
                return j_2.a;
        }
    }
}
