package com.garvonex.daldavex.app.component;

import android.os.Bundle;

import com.bumptech.glide.d_2;
import com.google.firebase.messaging.FirebaseMessagingService;

import app.format.CrashReporter;

import fcm.NotificationParams;

import logging.AppLogger;

import message.MessageNotification;
import message.RemoteMessage;

public final class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void c(RemoteMessage message) {
        Bundle data = message.data;
        try {
            AppLogger.info("Notification From: " + data.getString("from"));
            AppLogger.info("Notification Data: " + message.getDataMap());
            // Builds a notification from the data payload only when the message has none and the
            // data is marked as a notification.
            if (message.notification == null && NotificationParams.isNotification(data)) {
                message.notification = new MessageNotification(new NotificationParams(data));
            }
            MessageNotification notification = message.notification;
            if (notification != null) {
                AppLogger.info("Notification MessageBody: " + notification.body);
            }
        } catch (Exception e) {
            CrashReporter.recordException(e);
        }
    }

    @Override
    public final void d(String token) {
        AppLogger.info("Refreshed token received");
        d_2.A(token);
        AppLogger.info("Sending refreshed FCM token to third parties");
    }
}
