/*
 * Reacts only to the boot-completed broadcast by passing itself, the App instance, the IO
 * dispatcher and a new BootSchedulingCoroutine to e_2.D; any other action is ignored.
 */
package com.garvonex.daldavex.app.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bumptech.glide.e_2;

import kotlinx.coroutines.Dispatchers;

import app.notifications.BootSchedulingCoroutine;

import kotlin.jvm.internal.Intrinsics;

import com.garvonex.daldavex.app.App;

import kotlinx.coroutines.sync.Mutex;

import app.util.AppUtilsKt;

public final class BootBroadcastReceiver extends BroadcastReceiver {
    /**
     * One lock per receiver instance, made by AppUtilsKt.createLock; it is public, and the
     * coroutine is built with this receiver.
     */
    public final Mutex scope = AppUtilsKt.createLock();

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Intrinsics.areEqual accepts null, so an intent with no action falls through and nothing
        // happens.
        if (Intrinsics.areEqual(action, Intent.ACTION_BOOT_COMPLETED)) {
            // Launches the handler as a coroutine.
            e_2.D(this, App.getInstance(), Dispatchers.getIO(),
                    new BootSchedulingCoroutine(this));
        }
    }
}
