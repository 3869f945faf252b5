/*
 * Deletes the signed-in account. It returns at once when there is no current user. Otherwise it
 * signs the session out, starts deleting the user and passes the finished task to the fragment's
 * onAccountDeleted.
 */
package app.ui.handlers

import app.logging.AppLogger
import app.startup2.AppHelper
import app.util2.SessionManager
import com.google.android.gms.tasks.Task
import com.garvonex.daldavex.view.fragment.UserAccountFragment

class DeleteAccountAction(
    private val fragment: UserAccountFragment,
) {

    suspend fun execute() {

        val user = AppHelper.getCurrentUser() ?: return

        fragment.requireActivity()

        SessionManager.signOut(null)

        val callback: (Task<Void>) -> Unit = { task -> fragment.onAccountDeleted(task) }

        if (user != null) {
            user.delete().addOnCompleteListener { callback(it) }
        } else {
            AppLogger.error("Can't delete the account, because the current user is null")
        }
    }
}
