/*
 * Foreground service showing the timer notification for the task in AppFlags.timerTask and keeping
 * AppFlags.timerServiceRunning in step with its life.
 */
package com.garvonex.daldavex.app.component;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.helpers.AppFactory;

import app.logging.AppLogger;

import app.calc.Task2;

import core.AppFlags;

public final class TimerForegroundService extends Service {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AppLogger.info("Timer Foreground Service: onDestroy");
        AppFlags instance = AppFlags.INSTANCE;
        AppFlags.timerServiceRunning = false;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        AppLogger.info("Timer Foreground Service: onStartCommand");
        Task2 primaryList = AppFlags.timerTask;
        String messageBody = null;
        if (intent != null) {
            messageBody = intent.getStringExtra("bodyText");
        }
        android.app.Notification notification = AppFactory.buildTimerNotification(primaryList, (messageBody == null) ? "" : messageBody);
        // Foreground is entered before the checks, even when data is missing. The fixed id 104
        // means a repeat start replaces the same notification.
        startForeground(104, notification);
        AppLogger.info("Timer Foreground Service: startForeground");
        // Without a task, intent or body text, the notification is removed at once and the running
        // flag is left unchanged.
        if (primaryList == null || intent == null || messageBody == null) {
            stopForeground(true);
            AppLogger.info("Timer Foreground Service: stopForeground");
        } else {
            AppFlags.timerServiceRunning = true;
        }
        return START_STICKY;
    }
}
