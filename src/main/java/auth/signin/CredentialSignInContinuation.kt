package auth.signin

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import app.backup.HabitDialogs
import callbacks.OnSignInSuccessListener
import app.logging.AppLogger

fun CredentialSignInContinuation(
    task: Task<*>,
    auth: FirebaseAuth,
    callback: OnSignInSuccessListener,
    activity: Activity
) {
    // On success the listener gets the signed-in user; on failure, the task's exception.
    if (task.isSuccessful) {
        AppLogger.log("signInWithCredential:success")
        val user = auth.currentUser
        HabitDialogs.hideSpinner()
        callback.onSuccess(user)
    }
    else {
        AppLogger.log("signInWithCredential:failed")
        // As the dispatcher's sign-in failure branch does: the spinner goes and the listener gets
        // the task's exception, or a generic one.
        task.exception?.let { AppLogger.logException(it) }
        HabitDialogs.hideSpinner()
        callback.onFailure(task.exception ?: Exception("signInWithCredential:failure"))
    }
}
