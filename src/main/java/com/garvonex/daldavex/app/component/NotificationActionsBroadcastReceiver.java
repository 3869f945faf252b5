/*
 * Handles the dismiss and mark-as-done actions of task reminders. The task id, day id and clock
 * come from intent extras, with day and clock parsed first. The action string then picks the
 * branch. Dismiss builds a Notification2 and calls AppUtils.dismissNotification on the calling
 * thread. Done hands the three values to a NotificationActionCoroutine through e_2.D. In both
 * branches a missing value is logged and reported to Crashlytics instead.
 */
package com.garvonex.daldavex.app.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.calendar.CalendarDay;
import app.calendar.SimplifiedClockUtils;

import com.bumptech.glide.e_2;
import com.garvonex.daldavex.model.data.SimplifiedClock;

import com.garvonex.daldavex.app.manager.CrashlyticsManager;

import kotlinx.coroutines.Dispatchers;

import app.notifications.NotificationActionCoroutine;

import app.helpers.AppFactory;

import app.logging.AppLogger;

import com.garvonex.daldavex.app.App;

import kotlinx.coroutines.sync.Mutex;

import app.calc.Notification2;

import app.ui.resources.AppUtils;

import app.util.AppUtilsKt;

public final class NotificationActionsBroadcastReceiver extends BroadcastReceiver {

    public static final int NO_FLAGS = 0;
    public final Mutex scope = AppUtilsKt.createLock();

    @Override
    public final void onReceive(Context context, Intent intent) {
        String taskId = intent.getStringExtra("taskId");
        String dayIdStr = intent.getStringExtra("dayId");
        // An absent extra skips parsing and leaves day null, which later sends the action to the
        // error report.
        CalendarDay day = (dayIdStr != null) ? AppFactory.parseDay(dayIdStr) : null;
        String clockStr = intent.getStringExtra("simplifiedClock");
        SimplifiedClock clock = (clockStr != null) ? SimplifiedClockUtils.parseClock(clockStr) : null;
        String action = intent.getAction();
        // contains, not equals, so any action that merely includes the prefix matches; dismiss is
        // tested before done.
        boolean isDismissPrefix = action != null && action.contains("dismissPrefix");
        if (isDismissPrefix) {
            if (taskId == null || day == null || clock == null) {
                // All three values go into the message, so the report shows which one was null.
                String msg = "Can't handle dismiss action for taskId: " + taskId + ", dayId: " + day + ", simplifiedClock: " + clock;
                Exception e = new Exception(msg);
                AppLogger.logException(e);
                CrashlyticsManager.logException(e);
            } else {
                Notification2 reminder = new Notification2(taskId, day, clock);
                AppUtils.dismissNotification(reminder);
            }
        } else {
            // The action is read again and matches the earlier read, so a null action fits neither
            // branch and the intent is dropped.
            String doneAction = intent.getAction();
            boolean isDonePrefix = doneAction != null && doneAction.contains("markTaskAsDonePrefix");
            if (isDonePrefix) {
                if (taskId != null && day != null && clock != null) {
                    // Launches the handler as a coroutine.
                    e_2.D(this, App.getInstance(), Dispatchers.getIO(),
                            new NotificationActionCoroutine(this, taskId, day, clock));
                } else {
                    String msg = "Can't handle done action for taskId: " + taskId + ", dayId: " + day + ", simplifiedClock: " + clock;
                    Exception e = new Exception(msg);
                    AppLogger.logException(e);
                    CrashlyticsManager.logException(e);
                }
            }
        }
    }
}
