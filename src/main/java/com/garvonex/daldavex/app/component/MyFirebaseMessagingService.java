/*
 * Handles Firebase Cloud Messaging callbacks: an incoming message is only logged, and a refreshed
 * token is passed to d_2.A between two log lines.
 */
package com.garvonex.daldavex.app.component;

import com.bumptech.glide.d_2;
import com.garvonex.daldavex.app.manager.CrashlyticsManager;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.logging.AppLogger;

public final class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        // An exception while reading or logging the message goes to Crashlytics instead of
        // propagating out of the callback.
        try {
            AppLogger.info("Notification From: " + message.getFrom());
            AppLogger.info("Notification Data: " + message.getData());
            RemoteMessage.Notification notification = message.getNotification();
            // Data-only messages carry no notification payload, so the body is logged only when
            // one exists.
            if (notification != null) {
                AppLogger.info("Notification MessageBody: " + notification.getBody());
            }
        } catch (Exception e) {
            CrashlyticsManager.logException(e);
        }
    }

    @Override
    public final void onNewToken(String token) {
        AppLogger.info("Refreshed token received");
        d_2.A(token);
        AppLogger.info("Sending refreshed FCM token to third parties");
    }
}
