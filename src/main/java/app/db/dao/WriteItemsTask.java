package app.db.dao;

import java.util.List;
import java.util.concurrent.Callable;

import app.resource.c0_2;

/**
 * The whole list is passed to one adapter call between a single c() and l(), not written item by
 * item.
 */
public final class WriteItemsTask implements Callable {

    public final int kind__;

    public final DaoContext owner1__;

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

    public final og.j_2 writeItems() {
        final og.j_2 unit =
            og.j_2.a;
        switch (kind__) {
            case 0: {
                final DaoContext owner =
                    this.owner1__;
                final List items =
                    this.finalItems;
                ((c0_2) owner.database__).c();
                // l() in finally runs even if C throws. p() is reached only when the write
                // returns. Other kinds use entityAdapter.E instead.
                try {
                    ((m1.h_2) owner.writeAdapter).C(items);
                    ((c0_2) owner.database__).p();
                    return unit;
                } finally {
                    ((c0_2) owner.database__).l();
                }
            }
            default: {
                final DaoContext owner =
                    this.owner1__;
                final List items =
                    this.finalItems;
                ((c0_2) owner.database__).c();
                try {
                    ((m1.h_2) owner.entityAdapter).E(items);
                    ((c0_2) owner.database__).p();
                    return unit;
                } finally {
                    ((c0_2) owner.database__).l();
                }
            }
        }
    }

    @Override
    public final Object call() {
        final int kind =
            kind__;
        final og.j_2 unit =
            og.j_2.a;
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
