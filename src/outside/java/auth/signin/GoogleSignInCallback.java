package auth.signin;

import ah.l_2;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.r_2;

import c7.k_2;

import callbacks.OnSignInSuccessListener;

import com.google.android.gms.common.api.ApiException;
import com.google.firebase.auth.FirebaseAuth;
import com.garvonex.daldavex.R;

import core.App2;

import db.SignInCompleteListener;

import app.backup.HabitDialogs;

import logging.AppLogger;

import app.format.CrashReporter;

import app.startup2.AppHelper;

/**
 * Exchanges a Google ID token for a Firebase sign-in and reports the outcome to resultHandler.
 */
public final class GoogleSignInCallback implements OnSignInSuccessListener {
    public final Activity activity;
    public final l_2 resultHandler;

    public GoogleSignInCallback(FragmentActivity activity, l_2 resultHandler2) {
        this.activity = activity;
        this.resultHandler = resultHandler2;
    }

    @Override
    public final void onFailure(Exception e) {
        AppLogger.logError(e);
        try {
            HabitDialogs dialogs = HabitDialogs.instance;
            // The spinner is dismissed for every failure type, before the status check.
            HabitDialogs.dismissSpinner();
            // Failures other than ApiException are only logged.
            if (!(e instanceof ApiException)) {
                return;
            }
            // 7 and 15 are the network error and timeout status codes
            if (((ApiException) e).getStatusCode() == 7 || ((ApiException) e).getStatusCode() == 15) {
                dialogs.showNoInternet(this.activity);
            }
        } catch (Exception e2) {
            AppLogger.logError(e2);
            CrashReporter.record(e2);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // The success value must be the ID token string.
        String idToken = (String) obj;
        k_2.J(idToken, "idToken");
        AppLogger.info("Success sign-in with google");
        r_2 callback = new r_2(this.resultHandler, 0);
        String string = App2.getContext().getString(R.string.loading);
        k_2.I(string, "getString(...)");
        Activity activity2 = this.activity;
        // The spinner stays up until SignInCompleteListener or the null branch below ends it.
        HabitDialogs.showSpinner(activity2, string, null);
        x9.k_2 credential = new x9.k_2(idToken, null);
        FirebaseAuth firebaseAuth = AppHelper.firebaseAuth;
        if (firebaseAuth != null) {
            firebaseAuth.e(credential).addOnCompleteListener(activity2, new SignInCompleteListener(firebaseAuth, callback, activity2, 2));
        } else {
            AppLogger.warn("Can't signin, firebaseAuth is null");
            // Even without FirebaseAuth the caller still gets a result, as a failure.
            HabitDialogs.dismissSpinner();
            callback.a(new Exception("Can't signin, firebaseAuth is null"));
        }
    }
}
