/*
 * Shows a reminder for one task at a given day and clock. The taskId, dayId and simplifiedClock
 * extras are read, day and clock are parsed, and the three values go to e_2.D as a
 * TaskNotificationCoroutine on the IO dispatcher.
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

import app.notifications.TaskNotificationCoroutine;

import app.helpers.AppFactory;

import app.logging.AppLogger;

import kotlin.jvm.internal.Intrinsics;

import com.garvonex.daldavex.app.App;

import kotlinx.coroutines.sync.Mutex;

import app.util.AppUtilsKt;

public final class TaskNotificationBroadcastReceiver extends BroadcastReceiver {

    public final Mutex scope = AppUtilsKt.createLock();

    @Override
    public final void onReceive(Context context, Intent intent) {
        AppLogger.info("onReceive called in NotificationBroadcastReceiver!");
        String taskId = intent.getStringExtra("taskId");
        String dayIdStr = intent.getStringExtra("dayId");
        // A missing dayId is first reported to Crashlytics with the task id and clock extra. The
        // exception that checkNotNull then throws is therefore logged with that context.
        if (dayIdStr == null) {
            CrashlyticsManager.logMessage("dayId not found when running the TaskNotificationBroadcastReceiver, taskId = " + taskId);
            CrashlyticsManager.logMessage("intent.getStringExtra(SIMPLIFIED_CLOCK) = " + intent.getStringExtra("simplifiedClock"));
            CrashlyticsManager.logException(new Exception("stringExtra is null inside TaskNotificationBroadcastReceiver"));
        }
        Intrinsics.checkNotNull(dayIdStr);
        CalendarDay day = AppFactory.parseDay(dayIdStr);
        String clockStr = intent.getStringExtra("simplifiedClock");
        // Unlike dayId, a missing clock extra throws here with no report before it.
        Intrinsics.checkNotNull(clockStr);
        SimplifiedClock clock = SimplifiedClockUtils.parseClock(clockStr);
        // Past the two checks, only taskId can be null from the extras; day or clock is null only
        // when parsing returns null.
        if (taskId == null || day == null || clock == null) {
            AppLogger.warn("Can't show a reminder task: " + taskId + ", dayId: " + day + ", clock: " + clock);
        } else {
            // Launches the handler as a coroutine.
            e_2.D(this, App.getInstance(), Dispatchers.getIO(),
                    new TaskNotificationCoroutine(this, taskId, day, clock));
        }
    }
}
