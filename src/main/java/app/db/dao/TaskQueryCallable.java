/*
 * Runs a prepared Room query against the TaskProgressDao's database and maps the cursor rows into
 * results; kind decides both the mapping and when the query is released. Most kinds read the six
 * taskProgress columns into a list of TaskEntry, and kind 2 reads a list of days from the first
 * column. In call, kind 3 returns only the first row as a TaskEntry, or null. roomQuery is
 * released right after reading for every kind except 0 and 5, which release it only in finalize
 * and so keep it usable between runs.
 */
package app.db.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.calendar.CalendarDay;
import app.main.EnumConverters;
import app.calc.TaskEntry;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class TaskQueryCallable implements Callable<Object> {
    /**
     * Chooses the result shape in call and query, and whether query or finalize releases
     * roomQuery. It is fixed at construction.
     */
    public final int kind;
    /**
     * Holds the SQL and its bound arguments. Which method releases it depends on kind, as finalize
     * shows.
     */
    public final RoomSQLiteQuery roomQuery;
    public final TaskProgressDao dao;

    public TaskQueryCallable(TaskProgressDao taskProgressDao, RoomSQLiteQuery roomQuery, int kind) {
        this.kind = kind;
        this.dao = taskProgressDao;
        this.roomQuery = roomQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Kind 3 has its own single-row path here. Every other kind, including any value above 6,
        // returns the list built by query.
        switch (this.kind) {
            case 0:
                return query();
            case 1:
                return query();
            case 2:
                return query();
            case 3:
                Cursor query = DBUtil.query(this.dao.database, this.roomQuery, false, null);
                try {
                    // Column indexes are looked up by name once, before any row is read. A result
                    // missing any of these six names throws instead of returning an entry.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "taskId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "dayId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "completedCount");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "isSkipped");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "note");
                    // Only the first row is used: any further matching row is ignored, and an
                    // empty result gives null.
                    if (query.moveToFirst()) {
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        this.dao.converter.getClass();
                        // isSkipped is true for any non-zero stored value, so both 1 and 2 read as
                        // true. note stays null when its column is NULL.
                        return new TaskEntry(string, string2, EnumConverters.parseDay(string3), query.getInt(columnIndexOrThrow4), query.getInt(columnIndexOrThrow5) != 0, query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6));
                    } else {
                        return null;
                    }
                } finally {
                    // Closing the cursor and releasing the query both happen in finally, so they
                    // also run when a column lookup or a parse throws.
                    query.close();
                    this.roomQuery.release();
                }
            case 4:
                return query();
            case 5:
                return query();
            case 6:
                return query();
            default:
                return query();
        }
    }

    @Override // java.lang.Object
    public final void finalize() throws Throwable {
        switch (this.kind) {
            case 0:
                this.roomQuery.release();
                return;
            case 5:
                this.roomQuery.release();
                return;
            default:
                super.finalize();
                return;
        }
    }

    /**
     * Each call runs the query again from the start, so the returned list reflects the database at
     * that moment.
     */
    public final ArrayList query() {
        Boolean bool;
        switch (this.kind) {
            case 0:
                // released in finalize() for this kind
                Cursor query = DBUtil.query(this.dao.database, this.roomQuery, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "taskId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "dayId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "completedCount");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "isSkipped");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "note");
                    // The list is presized from the row count, so adding rows does not grow it.
                    // moveToNext starts before the first row and visits every row, and an empty
                    // result returns an empty list.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        this.dao.converter.getClass();
                        // Each row's dayId text becomes a CalendarDay through parseDay. The id,
                        // taskId and note columns map NULL to null rather than to an empty string.
                        CalendarDay parseDay = EnumConverters.parseDay(string3);
                        int completedCount = query.getInt(columnIndexOrThrow4);
                        boolean isSkipped = query.getInt(columnIndexOrThrow5) != 0;
                        // Constructor arguments follow the order id, taskId, day, completedCount,
                        // isSkipped, note. For example, a row with completedCount 2, isSkipped 0
                        // and note NULL gives count 2, not skipped and a null note.
                        arrayList.add(new TaskEntry(string, string2, parseDay, completedCount, isSkipped, query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6)));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor closes here; roomQuery stays unreleased and usable until
                    // finalize.
                    query.close();
                }
            case 1:
                Cursor query2 = DBUtil.query(this.dao.database, this.roomQuery, false, null);
                try {
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query2, "id");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query2, "taskId");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query2, "dayId");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query2, "completedCount");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query2, "isSkipped");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query2, "note");
                    ArrayList arrayList2 = new ArrayList(query2.getCount());
                    while (query2.moveToNext()) {
                        String string4 = query2.isNull(columnIndexOrThrow7) ? null : query2.getString(columnIndexOrThrow7);
                        String string5 = query2.isNull(columnIndexOrThrow8) ? null : query2.getString(columnIndexOrThrow8);
                        String string6 = query2.isNull(columnIndexOrThrow9) ? null : query2.getString(columnIndexOrThrow9);
                        this.dao.converter.getClass();
                        CalendarDay parseDay2 = EnumConverters.parseDay(string6);
                        int completedCount = query2.getInt(columnIndexOrThrow10);
                        boolean isSkipped = query2.getInt(columnIndexOrThrow11) != 0;
                        arrayList2.add(new TaskEntry(string4, string5, parseDay2, completedCount, isSkipped, query2.isNull(columnIndexOrThrow12) ? null : query2.getString(columnIndexOrThrow12)));
                    }
                    return arrayList2;
                } finally {
                    query2.close();
                    // Unlike kind 0, this kind releases roomQuery as soon as its rows are read.
                    this.roomQuery.release();
                }
            case 2:
                Cursor query3 = DBUtil.query(this.dao.database, this.roomQuery, false, null);
                try {
                    ArrayList arrayList3 = new ArrayList(query3.getCount());
                    while (query3.moveToNext()) {
                        // Reads by position rather than by name, so the query's first column must
                        // hold the day key. Each value is passed to parseDay, and a NULL column
                        // passes null.
                        String string7 = query3.isNull(0) ? null : query3.getString(0);
                        this.dao.converter.getClass();
                        arrayList3.add(EnumConverters.parseDay(string7));
                    }
                    return arrayList3;
                } finally {
                    query3.close();
                    this.roomQuery.release();
                }
            // Any kind not matched by another case, such as 6, builds the full TaskEntry list and
            // then releases roomQuery.
            case 3:
            default:
                Cursor query4 = DBUtil.query(this.dao.database, this.roomQuery, false, null);
                try {
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query4, "id");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query4, "taskId");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query4, "dayId");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query4, "completedCount");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query4, "isSkipped");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query4, "note");
                    ArrayList arrayList4 = new ArrayList(query4.getCount());
                    while (query4.moveToNext()) {
                        String string8 = query4.isNull(columnIndexOrThrow13) ? null : query4.getString(columnIndexOrThrow13);
                        String string9 = query4.isNull(columnIndexOrThrow14) ? null : query4.getString(columnIndexOrThrow14);
                        String string10 = query4.isNull(columnIndexOrThrow15) ? null : query4.getString(columnIndexOrThrow15);
                        this.dao.converter.getClass();
                        CalendarDay parseDay3 = EnumConverters.parseDay(string10);
                        int completedCount = query4.getInt(columnIndexOrThrow16);
                        boolean isSkipped = query4.getInt(columnIndexOrThrow17) != 0;
                        arrayList4.add(new TaskEntry(string8, string9, parseDay3, completedCount, isSkipped, query4.isNull(columnIndexOrThrow18) ? null : query4.getString(columnIndexOrThrow18)));
                    }
                    return arrayList4;
                } finally {
                    query4.close();
                    this.roomQuery.release();
                }
            // Uses the same mapping as the default branch, with roomQuery released after the read.
            case 4:
                Cursor query5 = DBUtil.query(this.dao.database, this.roomQuery, false, null);
                try {
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query5, "id");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query5, "taskId");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query5, "dayId");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query5, "completedCount");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query5, "isSkipped");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query5, "note");
                    ArrayList arrayList5 = new ArrayList(query5.getCount());
                    while (query5.moveToNext()) {
                        String string11 = query5.isNull(columnIndexOrThrow19) ? null : query5.getString(columnIndexOrThrow19);
                        String string12 = query5.isNull(columnIndexOrThrow20) ? null : query5.getString(columnIndexOrThrow20);
                        String string13 = query5.isNull(columnIndexOrThrow21) ? null : query5.getString(columnIndexOrThrow21);
                        this.dao.converter.getClass();
                        CalendarDay parseDay4 = EnumConverters.parseDay(string13);
                        int completedCount = query5.getInt(columnIndexOrThrow22);
                        boolean isSkipped = query5.getInt(columnIndexOrThrow23) != 0;
                        arrayList5.add(new TaskEntry(string11, string12, parseDay4, completedCount, isSkipped, query5.isNull(columnIndexOrThrow24) ? null : query5.getString(columnIndexOrThrow24)));
                    }
                    return arrayList5;
                } finally {
                    query5.close();
                    this.roomQuery.release();
                }
            case 5:
                // released in finalize() for this kind
                Cursor query6 = DBUtil.query(this.dao.database, this.roomQuery, false, null);
                try {
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query6, "id");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query6, "taskId");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query6, "dayId");
                    int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query6, "completedCount");
                    int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query6, "isSkipped");
                    int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query6, "note");
                    ArrayList arrayList6 = new ArrayList(query6.getCount());
                    while (query6.moveToNext()) {
                        String string14 = query6.isNull(columnIndexOrThrow25) ? null : query6.getString(columnIndexOrThrow25);
                        String string15 = query6.isNull(columnIndexOrThrow26) ? null : query6.getString(columnIndexOrThrow26);
                        String string16 = query6.isNull(columnIndexOrThrow27) ? null : query6.getString(columnIndexOrThrow27);
                        this.dao.converter.getClass();
                        CalendarDay parseDay5 = EnumConverters.parseDay(string16);
                        int completedCount = query6.getInt(columnIndexOrThrow28);
                        // The flag is boxed into a Boolean and then unboxed, giving the same
                        // result as the other kinds: any non-zero value means skipped.
                        if (query6.getInt(columnIndexOrThrow29) != 0) {
                            bool = Boolean.TRUE;
                        } else {
                            bool = Boolean.FALSE;
                        }
                        arrayList6.add(new TaskEntry(string14, string15, parseDay5, completedCount, bool.booleanValue(), query6.isNull(columnIndexOrThrow30) ? null : query6.getString(columnIndexOrThrow30)));
                    }
                    return arrayList6;
                } finally {
                    // As with kind 0, roomQuery is not released here but in finalize.
                    query6.close();
                }
        }
    }
}
