/*
 * Runs one prepared Room query and maps its rows to Java values, with the kind set at construction
 * picking the mapping. call() dispatches: kind 1 returns the first Mood or null, and kind 2
 * returns an Integer from the first column. Every other kind goes through queryMoods(), which
 * builds a list of Mood for kinds 0, 3, 4 and 5 and a list of CalendarDay from column 0 for any
 * other kind. Column values pass through EnumConverters to become days, clocks, templates,
 * feelings and activities. Each path closes its cursor in finally; whether the RoomSQLiteQuery is
 * released there or in finalize() also depends on kind.
 */
package app.db.dao;

import android.database.Cursor;

import com.garvonex.daldavex.model.data.MoodTemplate;
import com.garvonex.daldavex.model.data.SimplifiedClock;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.calc.Mood;
import app.calendar.CalendarDay;
import app.main.EnumConverters;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class DayQuery implements Callable {
    /**
     * Chooses both the result shape and when statement is released; it is read again in
     * queryMoods() and finalize().
     */
    public final int kind;
    /**
     * Released in a finally block for kinds 0, 1, 2, 4 and any kind outside 0 to 5, and only in
     * finalize() for kinds 3 and 5.
     */
    public final RoomSQLiteQuery statement;
    /**
     * Supplies both the RoomDatabase to query and the EnumConverters used to decode columns.
     */
    public final TaskProgressDao database;

    public DayQuery(TaskProgressDao taskProgressDao, RoomSQLiteQuery roomQuery, int kind) {
        this.kind = kind;
        this.database = taskProgressDao;
        this.statement = roomQuery;
    }

    public final ArrayList queryMoods() {
        String id;
        String dayIdString;
        String note;
        int kind = this.kind;
        RoomSQLiteQuery roomQuery = this.statement;
        TaskProgressDao taskProgressDao = this.database;
        // From call(), only kinds 0, 3, 4, 5 and kinds outside 0 to 5 arrive here, so the default
        // branch below serves kinds above 5 or below 0.
        switch (kind) {
            case 0:
            case 3:
            case 4:
            case 5:
                RoomDatabase roomDatabase = taskProgressDao.database;
                EnumConverters enumConverters = taskProgressDao.converter;
                Cursor moodCursor = DBUtil.query(roomDatabase, roomQuery, false, null);
                try {
                    // Indexes are looked up by name once, before the loop; if the result lacks any
                    // of these columns getColumnIndexOrThrow throws, and the finally block still
                    // closes the cursor.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(moodCursor, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(moodCursor, "dayInMonth");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(moodCursor, "dayId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(moodCursor, "month");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(moodCursor, "year");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(moodCursor, "time");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(moodCursor, "moodTemplate");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(moodCursor, "feelings");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(moodCursor, "activities");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(moodCursor, "note");
                    // getCount() presizes the list; an empty result gives an empty list, never
                    // null.
                    ArrayList arrayList = new ArrayList(moodCursor.getCount());
                    while (moodCursor.moveToNext()) {
                        // Text columns are read only when not NULL, so a NULL id, day, time,
                        // feelings, activities or note reaches its converter or Mood as Java null.
                        if (moodCursor.isNull(columnIndexOrThrow)) {
                            id = null;
                        } else {
                            id = moodCursor.getString(columnIndexOrThrow);
                        }
                        // dayInMonth, month, year and moodTemplate are read with getInt and no
                        // NULL check.
                        int dayInMonth = moodCursor.getInt(columnIndexOrThrow2);
                        if (moodCursor.isNull(columnIndexOrThrow3)) {
                            dayIdString = null;
                        } else {
                            dayIdString = moodCursor.getString(columnIndexOrThrow3);
                        }
                        enumConverters.getClass();
                        CalendarDay parseDay = EnumConverters.parseDay(dayIdString);
                        int month = moodCursor.getInt(columnIndexOrThrow4);
                        int year = moodCursor.getInt(columnIndexOrThrow5);
                        SimplifiedClock parseSimplifiedClock = EnumConverters.parseSimplifiedClock(moodCursor.isNull(columnIndexOrThrow6) ? null : moodCursor.getString(columnIndexOrThrow6));
                        // The template column holds an integer id, the same getId() value
                        // MoodWriteAdapter binds at position 7.
                        MoodTemplate moodTemplateFromId = EnumConverters.moodTemplateFromId(moodCursor.getInt(columnIndexOrThrow7));
                        List parseFeelings = EnumConverters.parseFeelings(moodCursor.isNull(columnIndexOrThrow8) ? null : moodCursor.getString(columnIndexOrThrow8));
                        List parseMoodActivities = EnumConverters.parseMoodActivities(moodCursor.isNull(columnIndexOrThrow9) ? null : moodCursor.getString(columnIndexOrThrow9));
                        if (moodCursor.isNull(columnIndexOrThrow10)) {
                            note = null;
                        } else {
                            note = moodCursor.getString(columnIndexOrThrow10);
                        }
                        // Argument order follows the column lookups above: id, dayInMonth, day,
                        // month, year, time, template, feelings, activities, note.
                        arrayList.add(new Mood(id, dayInMonth, parseDay, month, year, parseSimplifiedClock, moodTemplateFromId, parseFeelings, parseMoodActivities, note));
                    }
                    return arrayList;
                } finally {
                    moodCursor.close();
                    // Kinds 3 and 5 release their statement in finalize().
                    if (kind == 0 || kind == 4) {
                        roomQuery.release();
                    }
                }
            default:
                // Only column 0 of each row is read, as a day key; a NULL key is passed to
                // parseDay as null.
                Cursor dayCursor = DBUtil.query(taskProgressDao.database, roomQuery, false, null);
                try {
                    ArrayList arrayList2 = new ArrayList(dayCursor.getCount());
                    while (dayCursor.moveToNext()) {
                        String string = dayCursor.isNull(0) ? null : dayCursor.getString(0);
                        taskProgressDao.converter.getClass();
                        arrayList2.add(EnumConverters.parseDay(string));
                    }
                    return arrayList2;
                } finally {
                    dayCursor.close();
                    // Released here for every kind that reaches this branch, unlike the mood
                    // branch, which skips release for kinds 3 and 5.
                    roomQuery.release();
                }
        }
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        RoomSQLiteQuery roomQuery = this.statement;
        TaskProgressDao taskProgressDao = this.database;
        // Kinds 0, 3, 4, 5 and any unlisted kind all return queryMoods(), which then applies its
        // own kind rules for mapping and release.
        switch (kind) {
            case 0:
                return queryMoods();
            case 1:
                RoomDatabase roomDatabase = taskProgressDao.database;
                EnumConverters enumConverters = taskProgressDao.converter;
                Cursor moodCursor = DBUtil.query(roomDatabase, roomQuery, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(moodCursor, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(moodCursor, "dayInMonth");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(moodCursor, "dayId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(moodCursor, "month");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(moodCursor, "year");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(moodCursor, "time");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(moodCursor, "moodTemplate");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(moodCursor, "feelings");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(moodCursor, "activities");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(moodCursor, "note");
                    Mood mood = null;
                    String str = null;
                    // moveToFirst() is false for an empty result, so mood stays null; rows after
                    // the first are never read.
                    if (moodCursor.moveToFirst()) {
                        mood = new Mood(moodCursor.isNull(columnIndexOrThrow) ? null : moodCursor.getString(columnIndexOrThrow), moodCursor.getInt(columnIndexOrThrow2), enumConverters.parseDay(moodCursor.isNull(columnIndexOrThrow3) ? null : moodCursor.getString(columnIndexOrThrow3)), moodCursor.getInt(columnIndexOrThrow4), moodCursor.getInt(columnIndexOrThrow5), EnumConverters.parseSimplifiedClock(moodCursor.isNull(columnIndexOrThrow6) ? null : moodCursor.getString(columnIndexOrThrow6)), EnumConverters.moodTemplateFromId(moodCursor.getInt(columnIndexOrThrow7)), EnumConverters.parseFeelings(moodCursor.isNull(columnIndexOrThrow8) ? null : moodCursor.getString(columnIndexOrThrow8)), EnumConverters.parseMoodActivities(moodCursor.isNull(columnIndexOrThrow9) ? null : moodCursor.getString(columnIndexOrThrow9)), moodCursor.isNull(columnIndexOrThrow10) ? str : moodCursor.getString(columnIndexOrThrow10));
                    }
                    return mood;
                } finally {
                    moodCursor.close();
                    roomQuery.release();
                }
            case 2:
                Cursor countCursor = DBUtil.query(taskProgressDao.database, roomQuery, false, null);
                try {
                    // Only the first row's column 0 is read; an empty result yields Integer 0
                    // rather than null.
                    return Integer.valueOf(countCursor.moveToFirst() ? countCursor.getInt(0) : 0);
                } finally {
                    countCursor.close();
                    roomQuery.release();
                }
            case 3:
                return queryMoods();
            case 4:
                return queryMoods();
            case 5:
                return queryMoods();
            default:
                return queryMoods();
        }
    }

    /**
     * The collector calls this at an unpredictable time and at most once. So for kinds 3 and 5,
     * release() runs only after this task is unreachable. Every other kind has already called release() after
     * reading.
     */
    @Override
    public final void finalize() throws Throwable {
        switch (this.kind) {
            case 3:
            case 5:
                this.statement.release();
                break;
            default:
                // Other kinds defer to Object's finalize, which does nothing, because their
                // statement was already released after reading.
                super.finalize();
                break;
        }
    }
}
