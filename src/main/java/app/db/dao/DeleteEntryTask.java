package app.db.dao;

import java.util.concurrent.Callable;

import app.resource.c0_2;
import app.calc.Task2;

/**
 * Kind__ selects which adapter of the owner receives the single entity, and which method is called
 * on it.
 */
public final class DeleteEntryTask implements Callable {

    public final int kind__;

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

    public final og.j_2 deleteEntry() {
        final og.j_2 unit =
            og.j_2.a;
        switch (kind__) {
            case 0: {
                final DaoContext owner =
                    this.owner1__;
                final Task2 entity =
                    this.entity;
                ((c0_2) owner.database__).c();
                // l() sits in finally, so it runs whether the adapter call returns or throws. p()
                // is reached only after the adapter call succeeds.
                try {
                    ((m1.h_2) owner.deleteAdapter).B(entity);
                    ((c0_2) owner.database__).p();
                    return unit;
                } finally {
                    ((c0_2) owner.database__).l();
                }
            }
            case 1: {
                final DaoContext owner =
                    this.owner1__;
                final Task2 entity =
                    this.entity;
                ((c0_2) owner.database__).c();
                // Kind 1 follows the same shape but goes through writeAdapter.
                try {
                    ((m1.h_2) owner.writeAdapter).B(entity);
                    ((c0_2) owner.database__).p();
                    return unit;
                } finally {
                    ((c0_2) owner.database__).l();
                }
            }
            default: {
                final DaoContext owner =
                    this.owner1__;
                final Task2 entity =
                    this.entity;
                ((c0_2) owner.database__).c();
                // Every other kind uses entityAdapter and calls D rather than B.
                try {
                    ((m1.h_2) owner.entityAdapter).D(entity);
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
