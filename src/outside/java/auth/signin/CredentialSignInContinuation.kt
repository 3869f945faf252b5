package auth.signin

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import app.datastore.internal.ClickDispatcher
import app.startup2.AppHelper
import listener.OnSignInSuccessListener
import logging.AppLogger
import session.UserSession
import util.AppUtils

suspend fun CredentialSignInContinuation(
    task: Task<*>,
    auth: FirebaseAuth,
    callback: OnSignInSuccessListener,
    activity: Activity
) {
    // UserSession.refresh() runs before onSuccess; on failure the listener is not called here, and
    // ClickDispatcher is posted with the task instead.
    if (task.isSuccessful) {
        AppLogger.log("signInWithCredential:success")
        val user = auth.f
        UserSession.refresh()
        callback.onSuccess(user)
    }
    else {
        AppLogger.log("signInWithCredential:failed")
        AppHelper.handleSignInFailure(activity)
        AppUtils.post(ClickDispatcher(activity, callback, task, 2))
    }
}
