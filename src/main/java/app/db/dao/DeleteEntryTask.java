/*
 * Runs one write of a single Task2 entity against a DaoContext inside a database transaction,
 * returning Unit.INSTANCE so it fits a Callable. The kind fixed at construction picks the target:
 * 0 passes the entity to the owner's deleteAdapter.handle, 1 to writeAdapter.handle, and any other
 * value to entityAdapter.insert. call() only delegates to deleteEntry(), so the branch is decided
 * there.
 */
package app.db.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;
import app.calc.Task2;

public final class DeleteEntryTask implements Callable {

    /**
     * Set once by the creator and never changed, so a given task always performs the same one of
     * the three writes.
     */
    public final int kind__;

    /**
     * Supplies the database whose transaction wraps the write and the three adapters the branches
     * choose between.
     */
    public final DaoContext owner1__;

    public final Task2 entity;

    public DeleteEntryTask(
            final DaoContext daoContext,
            final Task2 entity,
            final int i) {
        this.kind__ = i;
        this.owner1__ = daoContext;
        this.entity =
            entity;
    }

    /**
     * If the adapter throws, the exception leaves this method after endTransaction() has ended the
     * transaction without it being marked successful, so SQLite rolls the write back instead of
     * committing it.
     */
    public final Unit deleteEntry() {
        final Unit unit =
            Unit.INSTANCE;
        switch (kind__) {
            case 0: {
                final DaoContext owner =
                    this.owner1__;
                final Task2 entity =
                    this.entity;
                owner.database.beginTransaction();
                // endTransaction() sits in finally, so it runs whether the adapter call returns or
                // throws. setTransactionSuccessful() is reached only after the adapter call succeeds.
                try {
                    owner.deleteAdapter.handle(entity);
                    owner.database.setTransactionSuccessful();
                    return unit;
                } finally {
                    owner.database.endTransaction();
                }
            }
            case 1: {
                final DaoContext owner =
                    this.owner1__;
                final Task2 entity =
                    this.entity;
                owner.database.beginTransaction();
                try {
                    owner.writeAdapter.handle(entity);
                    owner.database.setTransactionSuccessful();
                    return unit;
                } finally {
                    owner.database.endTransaction();
                }
            }
            default: {
                final DaoContext owner =
                    this.owner1__;
                final Task2 entity =
                    this.entity;
                owner.database.beginTransaction();
                // Every other kind uses entityAdapter and inserts rather than updates.
                try {
                    owner.entityAdapter.insert(entity);
                    owner.database.setTransactionSuccessful();
                    return unit;
                } finally {
                    owner.database.endTransaction();
                }
            }
        }
    }

    /**
     * Every branch makes the same call and returns the same Unit; the kind only matters inside
     * deleteEntry().
     */
    @Override
    public final Object call() {
        final int kind =
            kind__;
        final Unit unit =
            Unit.INSTANCE;
        switch (kind) {
            case 0: {
                deleteEntry();
                return unit;
            }
            case 1: {
                deleteEntry();
                return unit;
            }
            default: {
                deleteEntry();
                return unit;
            }
        }
    }
}
