/*
 * A coroutine step that starts Google sign-in from a host object. It shows a spinner, builds a
 * sign-in Intent from the static client and launches it for a result, then returns j_2.a in a
 * single pass with no suspension point. create and invoke make a fresh instance bound to the same
 * host and run invokeSuspend. The Intent's action depends on the client's mode: index 2 gets the
 * APPAUTH action, index 3 keeps the plain intent and every other index gets the NO_IMPL action.
 */
package auth.signin;

import ah.p_2;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.a0_2;

import c7.k_2;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import app.backup.HabitDialogs;

import jh.y_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import logging.AppLogger;

import core.j_2;

import app.tasks.p0_2;

import app.format.CrashReporter;

import app.coroutine.core.d_2;

import app.coroutine.h_2;

import app.util2.AppUtils;

import z6.a_2;

public final class GoogleSignInCoroutine extends h_2 implements p_2 {
    public final a0_2 $this_googleSignIn;

    public GoogleSignInCoroutine(a0_2 host, d_2 continuation2) {
        super(2, continuation2);
        this.$this_googleSignIn = host;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation2) {
        return new GoogleSignInCoroutine(this.$this_googleSignIn, continuation2);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation2) {
        return ((GoogleSignInCoroutine) create((y_2) coroutineScope, (d_2) continuation2)).invokeSuspend(j_2.a);
    }

    @Override
    public final Object invokeSuspend(Object _result) {
        a0_2 $this_googleSignIn = this.$this_googleSignIn;
        Intent fallbackSignInIntent;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        p0_2.C(_result);
        // If the spinner fails to show, the error is logged and recorded, and the sign-in launch
        // still goes ahead.
        try {
            HabitDialogs.showSpinner($this_googleSignIn.U(), " ", null);
        } catch (Exception e) {
            AppLogger.logError(e);
            CrashReporter.record(e);
        }
        a_2 googleSignInClient = AppUtils.firebaseAuth;
        k_2.F(googleSignInClient);
        Context applicationContext = googleSignInClient.getApplicationContext();
        int mode = googleSignInClient.c();
        int modeIndex = mode - 1;
        // The mode is one-based, so for example mode 3 gives index 2 and the APPAUTH intent; a
        // mode of 0 throws null, which raises a NullPointerException.
        if (mode == 0) {
            throw null;
        }
        if (modeIndex == 2) {
            GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions) googleSignInClient.getApiOptions();
            Object[] objArr = new Object[0];
            a7.j_2.a.a("getFallbackSignInIntent()", objArr);
            fallbackSignInIntent = a7.j_2.a(applicationContext, googleSignInOptions);
            fallbackSignInIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
        } else if (modeIndex != 3) {
            GoogleSignInOptions googleSignInOptions2 = (GoogleSignInOptions) googleSignInClient.getApiOptions();
            Object[] objArr2 = new Object[0];
            a7.j_2.a.a("getNoImplementationSignInIntent()", objArr2);
            fallbackSignInIntent = a7.j_2.a(applicationContext, googleSignInOptions2);
            fallbackSignInIntent.setAction("com.google.android.gms.auth.NO_IMPL");
        } else {
            GoogleSignInOptions googleSignInOptions3 = (GoogleSignInOptions) googleSignInClient.getApiOptions();
            fallbackSignInIntent = a7.j_2.a(applicationContext, googleSignInOptions3);
        }
        // 301 is the request code under which the sign-in result comes back
        $this_googleSignIn.startActivityForResult(fallbackSignInIntent, 301);
        return j_2.a;
    }
}
