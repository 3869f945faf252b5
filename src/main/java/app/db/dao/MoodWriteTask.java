package app.db.dao;

import java.util.concurrent.Callable;

import app.calc.Mood;
import app.resource.c0_2;
import core.j_2;

/**
 * Runs one mood write chosen by kind. Kind 0 passes the entity to tracker.D, 1 to insertAdapter.B,
 * and any other kind to deleteAdapter.B.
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

    public final j_2 executeInTransaction() {
        j_2 unit = j_2.a;
        TaskProgressDao taskProgressDao = this.database;
        Mood entity = this.entity;
        switch (this.kind) {
            case 0:
                c0_2 roomDatabase = taskProgressDao.database;
                roomDatabase.c();
                // p() follows the write only when the write returns normally. l() sits in finally,
                // so it runs on both paths.
                try {
                    taskProgressDao.tracker.D(entity);
                    roomDatabase.p();
                } finally {
                    roomDatabase.l();
                }
                return unit;
            case 1:
                c0_2 roomDatabase2 = taskProgressDao.database;
                roomDatabase2.c();
                try {
                    taskProgressDao.insertAdapter.B(entity);
                    roomDatabase2.p();
                } finally {
                    roomDatabase2.l();
                }
                return unit;
            default:
                c0_2 roomDatabase3 = taskProgressDao.database;
                roomDatabase3.c();
                try {
                    taskProgressDao.deleteAdapter.B(entity);
                    roomDatabase3.p();
                } finally {
                    roomDatabase3.l();
                }
                return unit;
        }
    }

    @Override
    public final Object call() {
        // Every kind returns j_2.a, and the return value of executeInTransaction is dropped.
        switch (this.kind) {
            case 0:
                executeInTransaction();
                return j_2.a;
            case 1:
                executeInTransaction();
                return j_2.a;
            default:
                executeInTransaction();
                return j_2.a;
        }
    }
}
