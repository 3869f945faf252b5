/*
 * Writes a list of items through a DaoContext inside one transaction and returns Unit.INSTANCE for
 * use as a Callable. Kind 0 passes the list to writeAdapter.handleMultiple, any other kind to
 * entityAdapter.insert; call() only runs writeItems().
 */
package app.db.dao;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * The whole list is passed to one adapter call between a single beginTransaction() and endTransaction(), not written item by
 * item.
 */
public final class WriteItemsTask implements Callable {

    /**
     * Set once at construction, so a task always takes the same one of the two branches.
     */
    public final int kind__;

    public final DaoContext owner1__;

    /**
     * Handed to the adapter as given; an empty list still opens and commits a transaction, writing
     * no rows.
     */
    public final List finalItems;

    public WriteItemsTask(
            final DaoContext daoContext,
            final List finalItems,
            final int i) {
        this.kind__ = i;
        this.owner1__ = daoContext;
        this.finalItems =
            finalItems;
    }

    /**
     * If the adapter throws partway through the list, endTransaction() closes the transaction
     * unmarked, so SQLite rolls back the rows already written as well as the failing one.
     */
    public final Unit writeItems() {
        final Unit unit =
            Unit.INSTANCE;
        switch (kind__) {
            case 0: {
                final DaoContext owner =
                    this.owner1__;
                final List items =
                    this.finalItems;
                owner.database.beginTransaction();
                // endTransaction() in finally runs even if the write throws. setTransactionSuccessful() is reached only when the write
                // returns. Other kinds insert through entityAdapter instead.
                try {
                    owner.writeAdapter.handleMultiple(items);
                    owner.database.setTransactionSuccessful();
                    return unit;
                } finally {
                    owner.database.endTransaction();
                }
            }
            default: {
                final DaoContext owner =
                    this.owner1__;
                final List items =
                    this.finalItems;
                owner.database.beginTransaction();
                try {
                    owner.entityAdapter.insert(items);
                    owner.database.setTransactionSuccessful();
                    return unit;
                } finally {
                    owner.database.endTransaction();
                }
            }
        }
    }

    /**
     * Both branches are identical; the kind only changes which adapter writeItems() uses.
     */
    @Override
    public final Object call() {
        final int kind =
            kind__;
        final Unit unit =
            Unit.INSTANCE;
        switch (kind) {
            case 0: {
                writeItems();
                return unit;
            }
            default: {
                writeItems();
                return unit;
            }
        }
    }
}
