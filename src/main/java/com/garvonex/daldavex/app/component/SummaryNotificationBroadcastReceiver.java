/*
 * Shows a summary reminder: the summaryNotificationType extra is mapped to a
 * SummaryNotificationType, and that type plus this receiver go to e_2.D in a
 * SummaryNotificationCoroutine on the IO dispatcher.
 */
package com.garvonex.daldavex.app.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bumptech.glide.e_2;
import com.garvonex.daldavex.model.data.SummaryNotificationType;

import kotlinx.coroutines.Dispatchers;

import app.notifications.SummaryNotificationCoroutine;

import app.logging.AppLogger;

import kotlin.jvm.internal.Intrinsics;

import com.garvonex.daldavex.app.App;

import kotlinx.coroutines.sync.Mutex;

import app.util.AppUtilsKt;

public final class SummaryNotificationBroadcastReceiver extends BroadcastReceiver {

    /**
     * Per-instance lock from AppUtilsKt.createLock; the coroutine is built with this receiver.
     */
    public final Mutex scope = AppUtilsKt.createLock();

    @Override
    public final void onReceive(Context context, Intent intent) {
        AppLogger.info("onReceive called in SummaryNotificationBroadcastReceiver!");
        String summaryNotificationTypeStr = intent.getStringExtra("summaryNotificationType");
        SummaryNotificationType summaryNotificationType = null;
        if (summaryNotificationTypeStr != null) {
            // Finds the type whose normalized string matches the extra.
            for (SummaryNotificationType type : SummaryNotificationType.values()) {
                // The match is exact and case-sensitive on getNormalizedString; the first match
                // wins, and an unknown string leaves the type null.
                if (Intrinsics.areEqual(type.getNormalizedString(), summaryNotificationTypeStr)) {
                    summaryNotificationType = type;
                    break;
                }
            }
        }
        // A missing extra and an unrecognised value both end here with only a warning.
        if (summaryNotificationType == null) {
            AppLogger.warn("Can't show a summary reminder for null summary type!");
        } else {
            // Launches the handler as a coroutine.
            e_2.D(this, App.getInstance(), Dispatchers.getIO(),
                    new SummaryNotificationCoroutine(this, summaryNotificationType));
        }
    }
}
