/*
 * Handles the result of a Google sign-in step. On success it turns the received ID token into a
 * Firebase credential and signs in through the static FirebaseAuth, with a loading spinner shown
 * in the meantime. On failure it logs the error, hides the spinner and shows a no-internet dialog
 * for two API status codes. The signed-in user reaches resultHandler through an inner listener
 * that is passed to CredentialSignInContinuation.
 */
package auth.signin;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import callbacks.OnSignInSuccessListener;

import com.google.android.gms.common.api.ApiException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.AuthCredential;
import kotlin.jvm.functions.Function1;
import com.garvonex.daldavex.R;

import com.garvonex.daldavex.app.App;

import app.backup.HabitDialogs;

import app.logging.AppLogger;

import com.garvonex.daldavex.app.manager.CrashlyticsManager;

import app.startup2.AppHelper;

public final class GoogleSignInCallback implements OnSignInSuccessListener {
    public final Activity activity;
    public final Function1<Object, ?> resultHandler;

    public GoogleSignInCallback(FragmentActivity activity, Function1<Object, ?> resultHandler2) {
        this.activity = activity;
        this.resultHandler = resultHandler2;
    }

    @Override
    public final void onFailure(Exception e) {
        AppLogger.logException(e);
        // Any exception from the dialog calls is logged and sent to Crashlytics instead of leaving
        // the failure callback.
        try {
            HabitDialogs dialogs = HabitDialogs.INSTANCE;
            HabitDialogs.hideSpinner();
            // Other exceptions end here once the spinner is hidden, with no dialog.
            if (!(e instanceof ApiException)) {
                return;
            }
            // 7 and 15 are the network error and timeout status codes
            if (((ApiException) e).getStatusCode() == 7 || ((ApiException) e).getStatusCode() == 15) {
                dialogs.showNoInternet(this.activity);
            }
        } catch (Exception e2) {
            AppLogger.logException(e2);
            CrashlyticsManager.INSTANCE.logException(e2);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // The success payload must be the ID token string; any other type throws
        // ClassCastException here.
        String idToken = (String) obj;
        AppLogger.info("Success sign-in with google");
        // Hands the signed-in user to resultHandler; a failure is only logged.
        OnSignInSuccessListener callback = new OnSignInSuccessListener() {
            @Override
            public void onSuccess(Object user) {
                resultHandler.invoke(user);
            }

            @Override
            public void onFailure(Exception e) {
                AppLogger.logException(e);
            }
        };
        String string = App.appContext().getString(R.string.loading);
        Activity activity2 = this.activity;
        HabitDialogs.showSpinner(activity2, string, null);
        // The second argument, the access token, is null; only the ID token is used.
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        FirebaseAuth firebaseAuth = AppHelper.firebaseAuth;
        if (firebaseAuth != null) {
            // Passing activity2 ties the completion listener to that activity's lifecycle.
            firebaseAuth.signInWithCredential(credential).addOnCompleteListener(activity2,
                    task -> CredentialSignInContinuationKt.CredentialSignInContinuation(task, firebaseAuth, callback, activity2));
        } else {
            AppLogger.error("Can't signin, firebaseAuth is null");
            // The spinner shown above has to be hidden here, because no sign-in task is started.
            HabitDialogs.hideSpinner();
            callback.onFailure(new Exception("Can't signin, firebaseAuth is null"));
        }
    }
}
