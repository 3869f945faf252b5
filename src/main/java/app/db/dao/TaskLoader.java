/*
 * Reads tasks from a Room database by running one prepared query fixed when the loader is built
 * and mapping each result row to a Task2. The constructor stores the query, a DaoContext whose
 * database field supplies the RoomDatabase, and a mode. call() routes that mode to a list read, a
 * single-row read or a count. Every read opens a cursor, resolves column positions by name, turns
 * text columns into model values through EnumConverters and millisecond columns into Date, and
 * closes the cursor in finally. The mode also decides who releases the query: modes 0 and 3 leave
 * it bound and finalize() frees it, while modes 1, 2 and 4 release it in finally once the cursor
 * is closed.
 */
package app.db.dao;

import android.database.Cursor;

import app.main.EnumConverters;
import com.garvonex.daldavex.model.data.TaskColor;
import com.garvonex.daldavex.model.data.TaskIcon;
import com.garvonex.daldavex.model.data.TaskTemplate;
import com.garvonex.daldavex.model.enums.PartOfDay;
import com.garvonex.daldavex.model.enums.RepetitionUnit;
import com.garvonex.daldavex.model.enums.TaskType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.calendar.CalendarDay;

import app.calc.Task2;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.helpers.AppFactory;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Raw Callable, so call() is typed Object and the caller must cast by mode: ArrayList<Task2> for
 * modes 0 and 1, Task2 or null for 2 and 3, and Integer for every other value. Each instance holds
 * one query, so calling it more than once reruns that same bound statement; only in modes 0 and 3
 * is the statement still unreleased after the first run.
 */
public final class TaskLoader implements Callable {

    /**
     * The prepared query that every read in this class runs, with its bound arguments. Once one of
     * the finally blocks has called release() on it, running this loader again would reuse a
     * statement that has already been handed back.
     */
    public final RoomSQLiteQuery statement;

    /**
     * No argument is checked. A null holder fails only when a read dereferences it, and a mode
     * outside 0 to 4 is accepted and later treated as a count query by call().
     */
    public TaskLoader(DaoContext holder, RoomSQLiteQuery rQ, int mode) {
        super();

        this.mode = mode;
        this.holder = holder;
        this.statement = rQ;
    }

    /**
     * Every query method casts holder.database to RoomDatabase. If it holds anything else, each
     * call fails with a ClassCastException before any row is read.
     */
    public final DaoContext holder;

    /**
     * 0 = loadTasks()
     * 1 = loadTasks()
     * 2 = loadTask()
     * 3 = loadTask()
     * 4 = fetchCount()
     */
    public final int mode;

    /**
     * Dispatches on mode only. The called method switches on mode again to pick its branch, so the
     * same number decides both which result type is built and whether the query is released. Any
     * mode outside 0 to 4, say 9 or -1, falls through to fetchCount(), whose default branch
     * releases the query.
     */
    @Override public final Object call() {

        switch (mode) {

            // Modes 0 and 1 both yield the list. The row mapping is identical, and the only
            // difference is who releases the query.
            case 0:
                return loadTasks();
            case 1:
                return loadTasks();
            // Modes 2 and 3 both yield one Task2 or null. Mode 2 releases the query inside
            // loadTask(), and mode 3 does not.
            case 2:
                return loadTask();
            case 3:
                return loadTask();
            // Count path. Mode 4 and the default case reach the same code in fetchCount().
            case 4:
                return fetchCount();
            default:
                return fetchCount();
        }
    }


    // Modes 0 and 3 do not release the query after loading, so it is released here.
    @Override public final void finalize() throws Throwable {
        // Runs only when the garbage collector finalizes this loader, so in modes 0 and 3 the
        // release happens at a time the code does not control. These two cases return without
        // calling super.finalize(); the superclass is Object, whose finalize() does nothing, so
        // the outcome is the same.
        switch (mode) {

            case 0:
                statement.release();
                return;
            case 3:
                statement.release();
                return;
            default:
                // Every other mode, out-of-range ones included, already released the query on its
                // read path, so only Object's finalize() runs here.
                super.finalize();
                return;
        }
    }

    /**
     * Builds one Task2 per row, in cursor order. mode picks between two branches whose row mapping
     * is identical and which differ only in whether the query is released in finally. Called
     * directly with mode 2, 3 or 4, this method takes the default branch and releases the query.
     */
    public final ArrayList<Task2> loadTasks() {
        switch (mode) {
            case 0: {
                // false and null ask Room for the cursor as the database returns it, with no copy
                // into memory and no cancellation signal, so rows are read from the live cursor
                // and the query cannot be cancelled midway.
                final Cursor __cursor = DBUtil.query((RoomDatabase) holder.database, statement, false, null);
                try {
                    // Column positions are resolved by name once, before the loop, so the order of
                    // columns in the SELECT does not matter. If the result lacks any of these
                    // nineteen columns, getColumnIndexOrThrow throws here, and the finally block
                    // still closes the cursor.
                    final int __cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(__cursor, "id");
                    final int __cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(__cursor, "name");
                    final int __cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(__cursor, "icon");
                    final int __cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(__cursor, "color");
                    final int __cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(__cursor, "type");
                    final int __cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(__cursor, "order");
                    final int __cursorIndexOfRepetition = CursorUtil.getColumnIndexOrThrow(__cursor, "repetition");
                    final int __cursorIndexOfPartOfDay = CursorUtil.getColumnIndexOrThrow(__cursor, "partOfDay");
                    final int __cursorIndexOfHasGoal = CursorUtil.getColumnIndexOrThrow(__cursor, "hasGoal");
                    final int __cursorIndexOfRepetitionCountInDay = CursorUtil.getColumnIndexOrThrow(__cursor, "repetitionCountInDay");
                    final int __cursorIndexOfRepetitionUnit = CursorUtil.getColumnIndexOrThrow(__cursor, "repetitionUnit");
                    final int __cursorIndexOfTimer = CursorUtil.getColumnIndexOrThrow(__cursor, "timer");
                    final int __cursorIndexOfTimeReminders = CursorUtil.getColumnIndexOrThrow(__cursor, "timeReminders");
                    final int __cursorIndexOfStoppedTime = CursorUtil.getColumnIndexOrThrow(__cursor, "stoppedTime");
                    final int __cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(__cursor, "isActive");
                    final int __cursorIndexOfTaskTemplate = CursorUtil.getColumnIndexOrThrow(__cursor, "taskTemplate");
                    final int __cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(__cursor, "meta");
                    final int __cursorIndexOfStartingDay = CursorUtil.getColumnIndexOrThrow(__cursor, "startingDay");
                    final int __cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(__cursor, "creationDate");
                    // Capacity matches the row count, so no resizing happens, and a query with no
                    // rows yields an empty list, never null.
                    final ArrayList<Task2> __result = new ArrayList<Task2>(__cursor.getCount());
                    // The cursor starts before the first row, so the first moveToNext() lands on
                    // row one and the loop ends after the last row. Each pass reads every field of
                    // one row.
                    while (__cursor.moveToNext()) {
                        final String __tmpId;
                        // Text columns are null-checked before getString so that a SQL NULL
                        // reaches Task2 as a Java null. The same pattern repeats for every
                        // nullable text column below.
                        if (__cursor.isNull(__cursorIndexOfId)) {
                            __tmpId = null;
                        } else {
                            __tmpId = __cursor.getString(__cursorIndexOfId);
                        }
                        final String __tmpName;
                        if (__cursor.isNull(__cursorIndexOfName)) {
                            __tmpName = null;
                        } else {
                            __tmpName = __cursor.getString(__cursorIndexOfName);
                        }
                        final String _tmp;
                        if (__cursor.isNull(__cursorIndexOfIcon)) {
                            _tmp = null;
                        } else {
                            _tmp = __cursor.getString(__cursorIndexOfIcon);
                        }
                        final TaskIcon __tmpIcon;
                        // The icon text, or null for a NULL column, becomes a TaskIcon in
                        // EnumConverters. What an unknown or null name maps to is decided there,
                        // not here.
                        __tmpIcon = EnumConverters.parseTaskIcon(_tmp);
                        final String _tmp_1;
                        if (__cursor.isNull(__cursorIndexOfColor)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = __cursor.getString(__cursorIndexOfColor);
                        }
                        final TaskColor __tmpColor;
                        // The color goes through the same converter pattern as the icon: raw text
                        // in, TaskColor out.
                        __tmpColor = EnumConverters.parseTaskColor(_tmp_1);
                        final String _tmp_2;
                        if (__cursor.isNull(__cursorIndexOfType)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = __cursor.getString(__cursorIndexOfType);
                        }
                        final TaskType __tmpType;
                        __tmpType = EnumConverters.parseTaskType(_tmp_2);
                        final int __tmpOrder;
                        // order, hasGoal, repetitionCountInDay, isActive and creationDate are read
                        // as primitives with no NULL check, because the values they feed are int,
                        // boolean and long.
                        __tmpOrder = __cursor.getInt(__cursorIndexOfOrder);
                        final String __tmpRepetition;
                        if (__cursor.isNull(__cursorIndexOfRepetition)) {
                            __tmpRepetition = null;
                        } else {
                            __tmpRepetition = __cursor.getString(__cursorIndexOfRepetition);
                        }
                        final String _tmp_3;
                        if (__cursor.isNull(__cursorIndexOfPartOfDay)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = __cursor.getString(__cursorIndexOfPartOfDay);
                        }
                        final PartOfDay __tmpPartOfDay;
                        __tmpPartOfDay = EnumConverters.parsePartOfDay(_tmp_3);
                        final boolean __tmpHasGoal;
                        final int _tmp_4;
                        _tmp_4 = __cursor.getInt(__cursorIndexOfHasGoal);
                        // SQLite has no boolean type. Any nonzero integer counts as true here, so
                        // a stored 1 or 2 gives true and only 0 gives false.
                        __tmpHasGoal = _tmp_4 != 0;
                        final int __tmpRepetitionCountInDay;
                        __tmpRepetitionCountInDay = __cursor.getInt(__cursorIndexOfRepetitionCountInDay);
                        final String _tmp_5;
                        if (__cursor.isNull(__cursorIndexOfRepetitionUnit)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = __cursor.getString(__cursorIndexOfRepetitionUnit);
                        }
                        final RepetitionUnit __tmpRepetitionUnit;
                        __tmpRepetitionUnit = EnumConverters.parseRepetitionUnit(_tmp_5);
                        // A boxed Integer keeps a NULL timer distinct from a timer of 0. A stored
                        // 45 arrives as 45, and NULL arrives as null.
                        final Integer __tmpTimer;
                        if (__cursor.isNull(__cursorIndexOfTimer)) {
                            __tmpTimer = null;
                        } else {
                            __tmpTimer = __cursor.getInt(__cursorIndexOfTimer);
                        }
                        final String _tmp_6;
                        if (__cursor.isNull(__cursorIndexOfTimeReminders)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = __cursor.getString(__cursorIndexOfTimeReminders);
                        }
                        final List __tmpTimeReminders;
                        // The whole reminder list sits in one text column. EnumConverters splits
                        // it into a List and receives null when the column is NULL.
                        __tmpTimeReminders = EnumConverters.parseSimplifiedClocks(_tmp_6);
                        final Date __tmpStoppedTime;
                        final Long _tmp_7;
                        // Boxed Long so that NULL reaches AppFactory.toDate as null instead of
                        // as 0 milliseconds.
                        if (__cursor.isNull(__cursorIndexOfStoppedTime)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = __cursor.getLong(__cursorIndexOfStoppedTime);
                        }
                        // AppFactory.toDate decides what a null Long becomes. A stored value is
                        // passed on as milliseconds.
                        __tmpStoppedTime = AppFactory.toDate(_tmp_7);
                        final boolean __tmpIsActive;
                        final int _tmp_8;
                        _tmp_8 = __cursor.getInt(__cursorIndexOfIsActive);
                        __tmpIsActive = _tmp_8 != 0;
                        final String _tmp_9;
                        if (__cursor.isNull(__cursorIndexOfTaskTemplate)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = __cursor.getString(__cursorIndexOfTaskTemplate);
                        }
                        final TaskTemplate __tmpTaskTemplate;
                        __tmpTaskTemplate = EnumConverters.findTaskTemplate(_tmp_9);
                        final String __tmpMeta;
                        if (__cursor.isNull(__cursorIndexOfMeta)) {
                            __tmpMeta = null;
                        } else {
                            __tmpMeta = __cursor.getString(__cursorIndexOfMeta);
                        }
                        final String _tmp_10;
                        if (__cursor.isNull(__cursorIndexOfStartingDay)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = __cursor.getString(__cursorIndexOfStartingDay);
                        }
                        final CalendarDay __tmpStartingDay;
                        // startingDay is stored as text and turned into a CalendarDay by
                        // EnumConverters.parseDay, which also receives null for a NULL column.
                        __tmpStartingDay = EnumConverters.parseDay(_tmp_10);
                        final Date __tmpCreationDate;
                        final long _tmp_11;
                        // Unlike stoppedTime, creationDate has no null path and always goes
                        // through new Date(long). A stored 1500 becomes 1.5 seconds after the
                        // epoch.
                        _tmp_11 = __cursor.getLong(__cursorIndexOfCreationDate);
                        __tmpCreationDate = new Date(_tmp_11);
                        // Task2 takes its nineteen fields by position, so the argument order here
                        // must match its constructor. id, name, repetition and meta are all
                        // String, so swapping two of them would still compile but would mix up the
                        // data.
                        final Task2 _item = new Task2(__tmpId, __tmpName, __tmpIcon, __tmpColor, __tmpType, __tmpOrder, __tmpRepetition, __tmpPartOfDay, __tmpHasGoal, __tmpRepetitionCountInDay, __tmpRepetitionUnit, __tmpTimer, __tmpTimeReminders, __tmpStoppedTime, __tmpIsActive, __tmpTaskTemplate, __tmpMeta, __tmpStartingDay, __tmpCreationDate);
                        __result.add(_item);
                    }
                    // Returning from inside try still runs the finally block, so the cursor is
                    // closed before the caller gets the list.
                    return __result;
                } finally {
                    // Mode 0 ends with just the cursor closed, so a repeated call() can run the
                    // same bound statement again.
                    __cursor.close();
                }
            }
            // Every mode except 0 lands here. That includes mode 1 when dispatched by call(), and
            // any mode when loadTasks() is called directly. The row mapping matches the branch
            // above.
            default: {
                final Cursor __cursor = DBUtil.query((RoomDatabase) holder.database, statement, false, null);
                try {
                    final int __cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(__cursor, "id");
                    final int __cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(__cursor, "name");
                    final int __cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(__cursor, "icon");
                    final int __cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(__cursor, "color");
                    final int __cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(__cursor, "type");
                    final int __cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(__cursor, "order");
                    final int __cursorIndexOfRepetition = CursorUtil.getColumnIndexOrThrow(__cursor, "repetition");
                    final int __cursorIndexOfPartOfDay = CursorUtil.getColumnIndexOrThrow(__cursor, "partOfDay");
                    final int __cursorIndexOfHasGoal = CursorUtil.getColumnIndexOrThrow(__cursor, "hasGoal");
                    final int __cursorIndexOfRepetitionCountInDay = CursorUtil.getColumnIndexOrThrow(__cursor, "repetitionCountInDay");
                    final int __cursorIndexOfRepetitionUnit = CursorUtil.getColumnIndexOrThrow(__cursor, "repetitionUnit");
                    final int __cursorIndexOfTimer = CursorUtil.getColumnIndexOrThrow(__cursor, "timer");
                    final int __cursorIndexOfTimeReminders = CursorUtil.getColumnIndexOrThrow(__cursor, "timeReminders");
                    final int __cursorIndexOfStoppedTime = CursorUtil.getColumnIndexOrThrow(__cursor, "stoppedTime");
                    final int __cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(__cursor, "isActive");
                    final int __cursorIndexOfTaskTemplate = CursorUtil.getColumnIndexOrThrow(__cursor, "taskTemplate");
                    final int __cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(__cursor, "meta");
                    final int __cursorIndexOfStartingDay = CursorUtil.getColumnIndexOrThrow(__cursor, "startingDay");
                    final int __cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(__cursor, "creationDate");
                    // Same presizing as above: an empty result gives an empty list.
                    final ArrayList<Task2> __result = new ArrayList<Task2>(__cursor.getCount());
                    while (__cursor.moveToNext()) {
                        final String __tmpId;
                        if (__cursor.isNull(__cursorIndexOfId)) {
                            __tmpId = null;
                        } else {
                            __tmpId = __cursor.getString(__cursorIndexOfId);
                        }
                        final String __tmpName;
                        if (__cursor.isNull(__cursorIndexOfName)) {
                            __tmpName = null;
                        } else {
                            __tmpName = __cursor.getString(__cursorIndexOfName);
                        }
                        final String _tmp;
                        if (__cursor.isNull(__cursorIndexOfIcon)) {
                            _tmp = null;
                        } else {
                            _tmp = __cursor.getString(__cursorIndexOfIcon);
                        }
                        final TaskIcon __tmpIcon;
                        __tmpIcon = EnumConverters.parseTaskIcon(_tmp);
                        final String _tmp_1;
                        if (__cursor.isNull(__cursorIndexOfColor)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = __cursor.getString(__cursorIndexOfColor);
                        }
                        final TaskColor __tmpColor;
                        __tmpColor = EnumConverters.parseTaskColor(_tmp_1);
                        final String _tmp_2;
                        if (__cursor.isNull(__cursorIndexOfType)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = __cursor.getString(__cursorIndexOfType);
                        }
                        final TaskType __tmpType;
                        // A NULL type column reaches EnumConverters.parseTaskType as null, just
                        // like the other enum-backed columns.
                        __tmpType = EnumConverters.parseTaskType(_tmp_2);
                        final int __tmpOrder;
                        __tmpOrder = __cursor.getInt(__cursorIndexOfOrder);
                        final String __tmpRepetition;
                        if (__cursor.isNull(__cursorIndexOfRepetition)) {
                            __tmpRepetition = null;
                        } else {
                            __tmpRepetition = __cursor.getString(__cursorIndexOfRepetition);
                        }
                        final String _tmp_3;
                        if (__cursor.isNull(__cursorIndexOfPartOfDay)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = __cursor.getString(__cursorIndexOfPartOfDay);
                        }
                        final PartOfDay __tmpPartOfDay;
                        __tmpPartOfDay = EnumConverters.parsePartOfDay(_tmp_3);
                        final boolean __tmpHasGoal;
                        final int _tmp_4;
                        _tmp_4 = __cursor.getInt(__cursorIndexOfHasGoal);
                        // As above, hasGoal is true for any nonzero stored value.
                        __tmpHasGoal = _tmp_4 != 0;
                        final int __tmpRepetitionCountInDay;
                        __tmpRepetitionCountInDay = __cursor.getInt(__cursorIndexOfRepetitionCountInDay);
                        final String _tmp_5;
                        if (__cursor.isNull(__cursorIndexOfRepetitionUnit)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = __cursor.getString(__cursorIndexOfRepetitionUnit);
                        }
                        final RepetitionUnit __tmpRepetitionUnit;
                        __tmpRepetitionUnit = EnumConverters.parseRepetitionUnit(_tmp_5);
                        final Integer __tmpTimer;
                        // A NULL timer stays null here too, rather than becoming 0.
                        if (__cursor.isNull(__cursorIndexOfTimer)) {
                            __tmpTimer = null;
                        } else {
                            __tmpTimer = __cursor.getInt(__cursorIndexOfTimer);
                        }
                        final String _tmp_6;
                        if (__cursor.isNull(__cursorIndexOfTimeReminders)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = __cursor.getString(__cursorIndexOfTimeReminders);
                        }
                        final List __tmpTimeReminders;
                        // The reminder column is parsed into a raw List. Its element type is set
                        // by EnumConverters.parseSimplifiedClocks.
                        __tmpTimeReminders = EnumConverters.parseSimplifiedClocks(_tmp_6);
                        final Date __tmpStoppedTime;
                        final Long _tmp_7;
                        if (__cursor.isNull(__cursorIndexOfStoppedTime)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = __cursor.getLong(__cursorIndexOfStoppedTime);
                        }
                        // toDate receives a Long that is null for a NULL column and the stored
                        // milliseconds otherwise.
                        __tmpStoppedTime = AppFactory.toDate(_tmp_7);
                        final boolean __tmpIsActive;
                        final int _tmp_8;
                        _tmp_8 = __cursor.getInt(__cursorIndexOfIsActive);
                        __tmpIsActive = _tmp_8 != 0;
                        final String _tmp_9;
                        if (__cursor.isNull(__cursorIndexOfTaskTemplate)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = __cursor.getString(__cursorIndexOfTaskTemplate);
                        }
                        final TaskTemplate __tmpTaskTemplate;
                        __tmpTaskTemplate = EnumConverters.findTaskTemplate(_tmp_9);
                        final String __tmpMeta;
                        if (__cursor.isNull(__cursorIndexOfMeta)) {
                            __tmpMeta = null;
                        } else {
                            __tmpMeta = __cursor.getString(__cursorIndexOfMeta);
                        }
                        final String _tmp_10;
                        if (__cursor.isNull(__cursorIndexOfStartingDay)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = __cursor.getString(__cursorIndexOfStartingDay);
                        }
                        final CalendarDay __tmpStartingDay;
                        __tmpStartingDay = EnumConverters.parseDay(_tmp_10);
                        final Date __tmpCreationDate;
                        final long _tmp_11;
                        _tmp_11 = __cursor.getLong(__cursorIndexOfCreationDate);
                        // creationDate again goes straight to new Date(long). A stored 86400000
                        // becomes one day after the epoch.
                        __tmpCreationDate = new Date(_tmp_11);
                        // Same positional constructor call as in the other branches. A change to
                        // Task2's constructor must be made in all four mapping blocks of this
                        // class.
                        final Task2 _item = new Task2(__tmpId, __tmpName, __tmpIcon, __tmpColor, __tmpType, __tmpOrder, __tmpRepetition, __tmpPartOfDay, __tmpHasGoal, __tmpRepetitionCountInDay, __tmpRepetitionUnit, __tmpTimer, __tmpTimeReminders, __tmpStoppedTime, __tmpIsActive, __tmpTaskTemplate, __tmpMeta, __tmpStartingDay, __tmpCreationDate);
                        __result.add(_item);
                    }
                    // The finally block below runs before the list reaches the caller, so by then
                    // the query has already been released.
                    return __result;
                } finally {
                    __cursor.close();
                    // Released only after close(), so the cursor is no longer reading from the
                    // statement when it is handed back.
                    statement.release();
                }
            }
        }
    }

    /**
     * Reads at most one task: the first row of the result, or null if there is none. Mode 2
     * releases the query afterwards, while every other mode, 3 included, leaves it bound.
     */
    public final Task2 loadTask() {
        switch (mode) {
            case 2: {
                // Same cursor request as the list reads: no copy and no cancellation signal.
                final Cursor _cursor = DBUtil.query((RoomDatabase) holder.database, statement, false, null);
                try {
                    // Column positions are resolved by name before moving to a row, so a missing
                    // column throws even when the result would have been empty.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
                    final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    final int _cursorIndexOfRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition");
                    final int _cursorIndexOfPartOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "partOfDay");
                    final int _cursorIndexOfHasGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "hasGoal");
                    final int _cursorIndexOfRepetitionCountInDay = CursorUtil.getColumnIndexOrThrow(_cursor, "repetitionCountInDay");
                    final int _cursorIndexOfRepetitionUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "repetitionUnit");
                    final int _cursorIndexOfTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "timer");
                    final int _cursorIndexOfTimeReminders = CursorUtil.getColumnIndexOrThrow(_cursor, "timeReminders");
                    final int _cursorIndexOfStoppedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stoppedTime");
                    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
                    final int _cursorIndexOfTaskTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "taskTemplate");
                    final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
                    final int _cursorIndexOfStartingDay = CursorUtil.getColumnIndexOrThrow(_cursor, "startingDay");
                    final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
                    final Task2 _result;
                    // moveToFirst() returns false on an empty result, which leads to the null
                    // branch. If the query returns several rows, only the first is mapped and the
                    // rest are ignored.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfIcon)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfIcon);
                        }
                        final TaskIcon _tmpIcon;
                        _tmpIcon = EnumConverters.parseTaskIcon(_tmp);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfColor)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfColor);
                        }
                        final TaskColor _tmpColor;
                        _tmpColor = EnumConverters.parseTaskColor(_tmp_1);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfType);
                        }
                        final TaskType _tmpType;
                        _tmpType = EnumConverters.parseTaskType(_tmp_2);
                        final int _tmpOrder;
                        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        final String _tmpRepetition;
                        if (_cursor.isNull(_cursorIndexOfRepetition)) {
                            _tmpRepetition = null;
                        } else {
                            _tmpRepetition = _cursor.getString(_cursorIndexOfRepetition);
                        }
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfPartOfDay)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfPartOfDay);
                        }
                        final PartOfDay _tmpPartOfDay;
                        _tmpPartOfDay = EnumConverters.parsePartOfDay(_tmp_3);
                        final boolean _tmpHasGoal;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfHasGoal);
                        // Same boolean rule as in loadTasks(): 0 is false, and any other stored
                        // integer is true.
                        _tmpHasGoal = _tmp_4 != 0;
                        final int _tmpRepetitionCountInDay;
                        _tmpRepetitionCountInDay = _cursor.getInt(_cursorIndexOfRepetitionCountInDay);
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfRepetitionUnit)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfRepetitionUnit);
                        }
                        final RepetitionUnit _tmpRepetitionUnit;
                        _tmpRepetitionUnit = EnumConverters.parseRepetitionUnit(_tmp_5);
                        final Integer _tmpTimer;
                        if (_cursor.isNull(_cursorIndexOfTimer)) {
                            _tmpTimer = null;
                        } else {
                            // A NULL timer stays null rather than defaulting to 0.
                            _tmpTimer = _cursor.getInt(_cursorIndexOfTimer);
                        }
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfTimeReminders)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfTimeReminders);
                        }
                        final List _tmpTimeReminders;
                        _tmpTimeReminders = EnumConverters.parseSimplifiedClocks(_tmp_6);
                        final Date _tmpStoppedTime;
                        final Long _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfStoppedTime)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getLong(_cursorIndexOfStoppedTime);
                        }
                        // stoppedTime goes through AppFactory.toDate, with null for a NULL column.
                        _tmpStoppedTime = AppFactory.toDate(_tmp_7);
                        final boolean _tmpIsActive;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfIsActive);
                        _tmpIsActive = _tmp_8 != 0;
                        final String _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfTaskTemplate)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfTaskTemplate);
                        }
                        final TaskTemplate _tmpTaskTemplate;
                        _tmpTaskTemplate = EnumConverters.findTaskTemplate(_tmp_9);
                        final String _tmpMeta;
                        if (_cursor.isNull(_cursorIndexOfMeta)) {
                            _tmpMeta = null;
                        } else {
                            _tmpMeta = _cursor.getString(_cursorIndexOfMeta);
                        }
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfStartingDay)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfStartingDay);
                        }
                        final CalendarDay _tmpStartingDay;
                        _tmpStartingDay = EnumConverters.parseDay(_tmp_10);
                        final Date _tmpCreationDate;
                        final long _tmp_11;
                        _tmp_11 = _cursor.getLong(_cursorIndexOfCreationDate);
                        // creationDate has no null path. A stored 3600000 becomes one hour after
                        // the epoch.
                        _tmpCreationDate = new Date(_tmp_11);
                        // The single Task2 is built in the same field order as in loadTasks().
                        _result = new Task2(_tmpId, _tmpName, _tmpIcon, _tmpColor, _tmpType, _tmpOrder, _tmpRepetition, _tmpPartOfDay, _tmpHasGoal, _tmpRepetitionCountInDay, _tmpRepetitionUnit, _tmpTimer, _tmpTimeReminders, _tmpStoppedTime, _tmpIsActive, _tmpTaskTemplate, _tmpMeta, _tmpStartingDay, _tmpCreationDate);
                    } else {
                        // When no row is found, the caller gets null rather than an exception, so
                        // callers in modes 2 and 3 must handle a missing task.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Mode 2 hands the query back here, after the cursor has been closed.
                    statement.release();
                }
            }
            // Mode 3, and any mode other than 2 when loadTask() is called directly, comes here.
            // The mapping matches the branch above, but the query is not released.
            default: {
                final Cursor _cursor = DBUtil.query((RoomDatabase) holder.database, statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
                    final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    final int _cursorIndexOfRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition");
                    final int _cursorIndexOfPartOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "partOfDay");
                    final int _cursorIndexOfHasGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "hasGoal");
                    final int _cursorIndexOfRepetitionCountInDay = CursorUtil.getColumnIndexOrThrow(_cursor, "repetitionCountInDay");
                    final int _cursorIndexOfRepetitionUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "repetitionUnit");
                    final int _cursorIndexOfTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "timer");
                    final int _cursorIndexOfTimeReminders = CursorUtil.getColumnIndexOrThrow(_cursor, "timeReminders");
                    final int _cursorIndexOfStoppedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stoppedTime");
                    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
                    final int _cursorIndexOfTaskTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "taskTemplate");
                    final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
                    final int _cursorIndexOfStartingDay = CursorUtil.getColumnIndexOrThrow(_cursor, "startingDay");
                    final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
                    final Task2 _result;
                    // Again only the first row is used, and an empty result leaves _result null.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfIcon)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfIcon);
                        }
                        final TaskIcon _tmpIcon;
                        _tmpIcon = EnumConverters.parseTaskIcon(_tmp);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfColor)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfColor);
                        }
                        final TaskColor _tmpColor;
                        _tmpColor = EnumConverters.parseTaskColor(_tmp_1);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfType);
                        }
                        final TaskType _tmpType;
                        _tmpType = EnumConverters.parseTaskType(_tmp_2);
                        final int _tmpOrder;
                        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        final String _tmpRepetition;
                        // Repetition is kept as raw text, with no converter, and null when the
                        // column is NULL.
                        if (_cursor.isNull(_cursorIndexOfRepetition)) {
                            _tmpRepetition = null;
                        } else {
                            _tmpRepetition = _cursor.getString(_cursorIndexOfRepetition);
                        }
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfPartOfDay)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfPartOfDay);
                        }
                        final PartOfDay _tmpPartOfDay;
                        _tmpPartOfDay = EnumConverters.parsePartOfDay(_tmp_3);
                        final boolean _tmpHasGoal;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfHasGoal);
                        _tmpHasGoal = _tmp_4 != 0;
                        final int _tmpRepetitionCountInDay;
                        _tmpRepetitionCountInDay = _cursor.getInt(_cursorIndexOfRepetitionCountInDay);
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfRepetitionUnit)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfRepetitionUnit);
                        }
                        final RepetitionUnit _tmpRepetitionUnit;
                        _tmpRepetitionUnit = EnumConverters.parseRepetitionUnit(_tmp_5);
                        final Integer _tmpTimer;
                        if (_cursor.isNull(_cursorIndexOfTimer)) {
                            _tmpTimer = null;
                        } else {
                            _tmpTimer = _cursor.getInt(_cursorIndexOfTimer);
                        }
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfTimeReminders)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfTimeReminders);
                        }
                        final List _tmpTimeReminders;
                        // Reminders are parsed from one text column, as in the other mapping
                        // blocks.
                        _tmpTimeReminders = EnumConverters.parseSimplifiedClocks(_tmp_6);
                        final Date _tmpStoppedTime;
                        final Long _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfStoppedTime)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getLong(_cursorIndexOfStoppedTime);
                        }
                        _tmpStoppedTime = AppFactory.toDate(_tmp_7);
                        final boolean _tmpIsActive;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfIsActive);
                        _tmpIsActive = _tmp_8 != 0;
                        final String _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfTaskTemplate)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfTaskTemplate);
                        }
                        final TaskTemplate _tmpTaskTemplate;
                        _tmpTaskTemplate = EnumConverters.findTaskTemplate(_tmp_9);
                        final String _tmpMeta;
                        if (_cursor.isNull(_cursorIndexOfMeta)) {
                            _tmpMeta = null;
                        } else {
                            _tmpMeta = _cursor.getString(_cursorIndexOfMeta);
                        }
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfStartingDay)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfStartingDay);
                        }
                        final CalendarDay _tmpStartingDay;
                        _tmpStartingDay = EnumConverters.parseDay(_tmp_10);
                        final Date _tmpCreationDate;
                        final long _tmp_11;
                        _tmp_11 = _cursor.getLong(_cursorIndexOfCreationDate);
                        _tmpCreationDate = new Date(_tmp_11);
                        // Same positional constructor call as the other three mapping blocks.
                        _result = new Task2(_tmpId, _tmpName, _tmpIcon, _tmpColor, _tmpType, _tmpOrder, _tmpRepetition, _tmpPartOfDay, _tmpHasGoal, _tmpRepetitionCountInDay, _tmpRepetitionUnit, _tmpTimer, _tmpTimeReminders, _tmpStoppedTime, _tmpIsActive, _tmpTaskTemplate, _tmpMeta, _tmpStartingDay, _tmpCreationDate);
                    } else {
                        _result = null;
                    }
                    // Returned from inside try, so the finally block closes the cursor first.
                    return _result;
                } finally {
                    // Closing the cursor is the only cleanup, so the statement stays bound and
                    // call() can run it again. In mode 3, finalize() releases it later.
                    _cursor.close();
                }
            }
        }
    }

    /**
     * Reads one integer from the first column of the first row, which is the shape a COUNT query
     * yields. Both branches are identical, so every mode that reaches this method releases the
     * query.
     */
    public final Integer fetchCount() {
        switch (mode) {
            case 4: {
                final Cursor __cursor = DBUtil.query((RoomDatabase) holder.database, statement, false, null);
                try {
                    final Integer __result;
                    // Column 0 is read by position, not by name, so the query's first selected
                    // column must hold the number. A single result row holding 12 returns 12.
                    if (__cursor.moveToFirst()) {
                        __result = __cursor.getInt(0);
                    } else {
                        // An empty result returns 0 rather than null, so the Integer returned by
                        // this method is never null.
                        __result = 0;
                    }
                    return __result;
                } finally {
                    __cursor.close();
                    // Because the release sits in finally, it happens even when reading the cursor
                    // throws.
                    statement.release();
                }
            }
            // Modes other than 4 come here, mainly values outside 0 to 4 sent by call(). The code
            // matches case 4 line for line, including the release.
            default: {
                final Cursor __cursor = DBUtil.query((RoomDatabase) holder.database, statement, false, null);
                try {
                    final Integer __result;
                    if (__cursor.moveToFirst()) {
                        __result = __cursor.getInt(0);
                    } else {
                        // An empty result again gives 0.
                        __result = 0;
                    }
                    return __result;
                } finally {
                    __cursor.close();
                    // The query is released right after the cursor closes, so this count path
                    // leaves nothing for finalize() to free.
                    statement.release();
                }
            }
        }
    }
}
