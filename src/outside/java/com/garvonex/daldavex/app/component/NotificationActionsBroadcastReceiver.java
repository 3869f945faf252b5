package com.garvonex.daldavex.app.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import actions.NotificationActions;

import app.calendar.CalendarDay;
import app.calendar.SimplifiedClockUtils;

import com.bumptech.glide.e_2;
import com.garvonex.daldavex.model.data.SimplifiedClock;

import app.format.CrashReporter;

import dispatch.CoroutineScopeHolder;

import app.notifications.NotificationActionCoroutine;

import app.helpers.AppFactory;

import logging.AppLogger;

import scope.ScopeProvider;

import qh.Mutex;

import tasks.TaskReminder;

import text.StringUtils;

import utils.AppUtils;

public final class NotificationActionsBroadcastReceiver extends BroadcastReceiver {

    /**
     * Not read anywhere in this class.
     */
    public static final int NO_FLAGS = 0;
    public final Mutex scope = AppUtils.newLock();

    @Override
    public final void onReceive(Context context, Intent intent) {
        String taskId = intent.getStringExtra("taskId");
        String dayIdStr = intent.getStringExtra("dayId");
        // A missing extra leaves day or clock null. The checks below catch this, so parsing never
        // runs on null.
        CalendarDay day = (dayIdStr != null) ? AppFactory.parseDay(dayIdStr) : null;
        String clockStr = intent.getStringExtra("simplifiedClock");
        SimplifiedClock clock = (clockStr != null) ? SimplifiedClockUtils.parseClock(clockStr) : null;
        String action = intent.getAction();
        // Matches by substring, so any action string containing the prefix counts. Dismiss is
        // tested first, so an action containing both prefixes is treated as dismiss.
        boolean isDismissPrefix = action != null && StringUtils.contains(action, "dismissPrefix");
        if (isDismissPrefix) {
            // All three values are required. If any is missing, it is logged and reported and
            // nothing is dismissed.
            if (taskId == null || day == null || clock == null) {
                String msg = "Can't handle dismiss action for taskId: " + taskId + ", dayId: " + day + ", simplifiedClock: " + clock;
                Exception e = new Exception(msg);
                AppLogger.error(e);
                CrashReporter.recordException(e);
            } else {
                TaskReminder reminder = new TaskReminder(taskId, day, clock);
                NotificationActions.dismissNotification(reminder);
            }
        } else {
            String doneAction = intent.getAction();
            boolean isDonePrefix = doneAction != null && StringUtils.contains(doneAction, "markTaskAsDonePrefix");
            // An action matching neither prefix is ignored without any log.
            if (isDonePrefix) {
                if (taskId != null && day != null && clock != null) {
                    // Launches the handler as a coroutine.
                    e_2.D(this, ScopeProvider.getScope(), CoroutineScopeHolder.dispatcher,
                            new NotificationActionCoroutine(this, taskId, day, clock, null));
                } else {
                    String msg = "Can't handle done action for taskId: " + taskId + ", dayId: " + day + ", simplifiedClock: " + clock;
                    Exception e = new Exception(msg);
                    AppLogger.error(e);
                    CrashReporter.recordException(e);
                }
            }
        }
    }
}
