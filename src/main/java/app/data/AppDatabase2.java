package app.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.calc.DayData;
import app.calendar.CalendarDay;
import app.db.dao.AppDatabaseBase;
import app.db.dao.DayDataWriteTask;

import app.db.dao.DayDataWriteAdapter;
import app.db.dao.HashedDocDeleteQuery;
import app.main.EnumConverters;
import j2.Tracker;
import kotlin.coroutines.Continuation;

/**
 * The dayData DAO (kind 0) and the hashedDoc DAO (any other kind) in one class. Each kind builds only
 * its own adapters and statements; the other kind's fields stay null. The reads and writes are
 * DayDataWriteTask, HashedDocQuery and ProgressLambda, which read these fields.
 */
public final class AppDatabase2 implements AppDatabaseBase {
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

    // The AppDatabaseBase members below serve the dayData setup (kind 0).

    public final Object findDayData(final CalendarDay day, final Continuation continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM dayData WHERE id = ?", 1);
        query.bindString(1, EnumConverters.dayToKey(day));
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), () -> {
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
                // The row's id is the day asked for, so the entity keeps the given day.
                return cursor.moveToFirst()
                    ? new DayData(day, cursor.getInt(cursor.getColumnIndexOrThrow("congratsAppeared")) != 0)
                    : null;
            } finally {
                cursor.close();
                query.release();
            }
        }, continuation);
    }

    public final Object updateDayData(final DayData dayData, final Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new DayDataWriteTask(this, dayData, 1), continuation);
    }

    public final Object insertDayData(final DayData dayData, final Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new DayDataWriteTask(this, dayData, 0), continuation);
    }
}
