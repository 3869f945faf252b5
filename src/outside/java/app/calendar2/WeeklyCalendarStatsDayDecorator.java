/*
 * Picks calendar days for one background drawable by how many of their tasks are done. For each
 * day it builds a summary from the task and progress lists and classes the day as NONE, SOME or
 * ALL. A day is decorated only when its class equals the configured dayState. The inverted flag
 * then either limits the match to the day carrying the given StatsDay's key or excludes exactly
 * that day.
 */
package app.calendar2;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.annotation.NonNull;

import app.calendar.DayShortStats;
import app.calendar.StatsDay;
import app.startup2.AppHelper;

import com.garvonex.daldavex.app.manager.DayState;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import logging.AppLogger;

import navigation.NavigationHelper;

import java.util.List;
import java.util.Objects;

public final class WeeklyCalendarStatsDayDecorator implements DayViewDecorator{
    public final List tasks;
    public final List progresses;
    public final Drawable drawable;
    public final boolean inverted;
    public final DayState dayState;
    public final StatsDay task;

    public WeeklyCalendarStatsDayDecorator(
            @NonNull List tasks,
            @NonNull List taskProgresses,
            StatsDay task,
            boolean inverted,
            @NonNull DayState dayState,
            LayerDrawable drawable
    ) {
        this.tasks = tasks;
        this.progresses = taskProgresses;
        this.task = task;
        this.inverted = inverted;
        this.dayState = dayState;
        this.drawable = drawable;
    }

    @Override
    public boolean shouldDecorate(@NonNull com.prolificinteractive.materialcalendarview.CalendarDay day) {
        // A missing drawable decorates nothing and logs a warning each time a day is checked.
        if (drawable == null) {
            AppLogger.logWarning("Drawable is null in WeeklyCalendarStatsDayDecorator!");
            return false;
        }

        // The summary is rebuilt from the full lists on every call, once for each day the calendar
        // checks.
        DayShortStats summary = AppHelper.computeDaySummary(NavigationHelper.toDay(day), tasks, progresses);

        DayState state = DayState.NONE;
        // Example: 4 tasks with 2 done is SOME and 4 with 4 done is ALL, while no tasks or none
        // done stays NONE; a done count above the task count also gives ALL.
        if (summary.taskCount > 0 && summary.doneTasks > 0) {
            if (summary.doneTasks < summary.taskCount)
                state = DayState.SOME;
            else
                state = DayState.ALL;
        }

        // When inverted, only the given day is decorated; otherwise that day is skipped.
        if (inverted)
            return (state == dayState) &&
                    Objects.equals(NavigationHelper.toKey(day), task.key);
        else
            return (state == dayState) &&
                    !Objects.equals(NavigationHelper.toKey(day), task.key);
    }

    @Override
    public void decorate(@NonNull DayViewFacade view) {
        view.setBackgroundDrawable(Objects.requireNonNull(drawable));
    }
}
