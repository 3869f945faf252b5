package app.db.dao;

import android.os.CancellationSignal;

import java.util.ArrayList;

import e1.DaoCallable;
import j2.Tracker;
import app.resource.c0_2;
import app.resource.g0_2;
import app.main.EnumConverters;
import app.calendar.CalendarDay;
import s2.ProgressLambda;

/**
 * One DAO class serves two tables, chosen by kind__. Every adapter and statement field is fixed in
 * the constructor, so one instance never mixes the mood and taskProgress setups.
 */
public final class TaskProgressDao implements DaoBase {

    public final int kind__;

    public final c0_2 database__;

    // Kind 1 serves the taskProgress table, any other kind the mood table.
    public TaskProgressDao(
            final c0_2 roomDatabase,
            final int i) {
        this.kind__ = i;
        // The return is required: without it the taskProgress assignments below would assign the
        // final fields a second time.
        if (i != 1) {
            __converters = new EnumConverters(28);
            database__ =
                roomDatabase;
            tracker__ =
                new Tracker(
                    this,
                    roomDatabase,
                    9);
            insertAdapter =
                new MoodWriteAdapter(
                    this,
                    roomDatabase,
                    0);
            deleteAdapter =
                new MoodWriteAdapter(
                    this,
                    roomDatabase,
                    1);
            deleteStatement =
                new MoodDeleteQuery(
                    roomDatabase,
                    0);
            clearStatement =
                new MoodDeleteQuery(
                    roomDatabase,
                    1);
            return;
        }
        __converters = new EnumConverters(28);
        database__ =
            roomDatabase;
        tracker__ =
            new Tracker(
                this,
                roomDatabase,
                12);
        insertAdapter =
            new TaskProgressAdapter(
                this,
                roomDatabase,
                0);
        deleteAdapter =
            new TaskProgressAdapter(
                this,
                roomDatabase,
                1);
        deleteStatement =
            new TaskProgressStatement(
                roomDatabase,
                0);
        clearStatement =
            new TaskProgressStatement(
                roomDatabase,
                1);
    }

    public final Object queryAllDayIds(sg.d_2 continuation) {
        // Case 0 matches the mood setup built for kind 0. The default branch is the taskProgress
        // one.
        switch (kind__) {
            case 0: {
                return c7.k_2.W(
                    this.database__,
                    new DaoCallable(
                        this,
                        6),
                    continuation);
            }
            default: {
                return c7.k_2.W(
                    database__,
                    new DaoCallable(
                        this,
                        9),
                    continuation);
            }
        }
    }

    public final Object queryDayIds(
            id.g_2 continuation) {
        switch (kind__) {
            case 0: {
                // distinct yields each dayId once, however many rows share it. The leading number
                // equals the count of ? placeholders: 0 here, 2 in findProgress.
                final g0_2 query =
                    g0_2.p(
                        0,
                        "SELECT distinct dayId FROM mood");
                // Each call gets its own CancellationSignal, so cancelling one query leaves the
                // others running.
                return c7.k_2.V(
                    database__,
                    new CancellationSignal(),
                    new DayQuery(
                        this,
                        query,
                        6),
                    continuation);
            }
            default: {
                final g0_2 query =
                    g0_2.p(
                        0,
                        "SELECT distinct dayId FROM taskProgress");
                return c7.k_2.V(
                    database__,
                    new CancellationSignal(),
                    new TaskQueryCallable(
                        this,
                        query,
                        2),
                    continuation);
            }
        }
    }

    public final Object saveAll(
            final ArrayList items,
            final ug.c_2 continuation) {
        switch (kind__) {
            case 0: {
                return c7.k_2.W(
                    database__,
                    new ProgressLambda(
                        12,
                        this,
                        items),
                    continuation);
            }
            default: {
                return c7.k_2.W(
                    database__,
                    new TaskListWriteCallable(
                        this,
                        items,
                        1),
                    continuation);
            }
        }
    }

    public final EnumConverters __converters;

    public final Tracker tracker__;

    public final m1.h_2 insertAdapter;

    public final m1.h_2 deleteAdapter;

    public final j.e_2 deleteStatement;

    public final j.e_2 clearStatement;

    public final Object findProgress(
            final String taskId,
            final CalendarDay day,
            final ug.c_2 continuation) {
        // This query always targets taskProgress, whatever kind__ is. LIMIT 1 yields at most one
        // row even when (taskId, dayId) repeats.
        final g0_2 query =
            g0_2.p(
                2,
                "SELECT * FROM taskProgress WHERE taskId = ? AND dayId = ? LIMIT 1");
        // Placeholders are numbered from 1 in query order: taskId is 1 and dayId is 2. A null
        // takes the x path instead of binding a string.
        if (taskId == null) {
            query.x(1);
        } else {
            query.l(1, taskId);
        }
        // getClass() only throws NullPointerException when __converters is null. The day itself is
        // turned into a parameter by reading day.key directly.
        __converters.getClass();
        c7.k_2.J(
            day,
            "day");
        // dayId is bound from day.key, so stored rows must use that same key form to match.
        final String roomKey = day.key;
        if (roomKey == null) {
            query.x(2);
        } else {
            query.l(2, roomKey);
        }
        return c7.k_2.V(
            database__,
            new CancellationSignal(),
            new TaskQueryCallable(
                this,
                query,
                3),
            continuation);
    }
}
