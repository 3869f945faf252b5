package app.data;

import androidx.room.RoomDatabase;

import app.db.dao.DayDataWriteAdapter;
import app.db.dao.HashedDocDeleteQuery;
import app.main.EnumConverters;
import j2.Tracker;

/**
 * The dayData DAO (kind 0) and the hashedDoc DAO (any other kind) in one class. Each kind builds only
 * its own adapters and statements; the other kind's fields stay null. The reads and writes are
 * DayDataWriteTask, HashedDocQuery and ProgressLambda, which read these fields.
 */
public final class AppDatabase2 {
    public final int kind;
    public final RoomDatabase database;
    public final Object converters;
    public final Tracker dayDataInsertAdapter;
    public final DayDataWriteAdapter dayDataDeleteAdapter;
    public final DayDataWriteAdapter dayDataUpdateAdapter;
    public final Tracker hashedDocInsertAdapter;
    public final DayDataWriteAdapter hashedDocDeleteAdapter;
    public final HashedDocDeleteQuery clearStatement;
    public final HashedDocDeleteQuery deleteStatement;

    public AppDatabase2(RoomDatabase roomDatabase, int kind) {
        this.kind = kind;
        this.database = roomDatabase;
        this.converters = new EnumConverters(28);
        boolean dayData = kind == 0;
        this.dayDataInsertAdapter = dayData ? new Tracker(this, roomDatabase, 1) : null;
        this.dayDataDeleteAdapter = dayData ? new DayDataWriteAdapter(this, roomDatabase, 0) : null;
        this.dayDataUpdateAdapter = dayData ? new DayDataWriteAdapter(this, roomDatabase, 1) : null;
        this.hashedDocInsertAdapter = dayData ? null : new Tracker(this, roomDatabase, 2);
        this.hashedDocDeleteAdapter = dayData ? null : new DayDataWriteAdapter(this, roomDatabase, 2);
        this.clearStatement = dayData ? null : new HashedDocDeleteQuery(roomDatabase, 0);
        this.deleteStatement = dayData ? null : new HashedDocDeleteQuery(roomDatabase, 1);
    }
}
