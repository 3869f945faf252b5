/*
 * Turns button clicks and dialog confirmations on the backup and restore screen into navigation,
 * confirmation dialogs and the backup or restore work. One class covers every case, and the
 * integer viewAction picks the behaviour. The click branches create new handlers with codes 1 and
 * 3 and pass them as the confirm callbacks of the dialogs they open. Both paths read the
 * three-valued Preferences.userHasBackupOnTheCloud, where null leads to a connection error.
 */
package app.ui.handlers

import com.afollestad.materialdialogs.MaterialDialog
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.view.activity.MainActivity
import com.garvonex.daldavex.view.fragment.BackupAndRestoreFragment
import datasource.UserDataSource
import userdata.UserDataHolder
import com.garvonex.daldavex.app.manager.CrashlyticsManager as CrashReporter
import app.backup.HabitDialogs
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import app.logging.AppLogger
import androidx.navigation.fragment.NavHostFragment
import app.userdata.BackupManager

/**
 * Implements (Any) -> Unit so that an instance can be handed directly to a view or dialog as its
 * callback: codes 0, 2 and 4 are clicks, and codes 1, 3 and any other value are dialog callbacks.
 */
class BackupRestoreActionHandler(fragment: BackupAndRestoreFragment, val viewAction: Int) :
        (Any) -> Unit {

    val fragment: BackupAndRestoreFragment = fragment

    // This method is associated with clicking on the buttons for going back, starting backup or restore.
    private fun onButtonClick(view: View) {
        when (viewAction) {
            // back
            0 -> NavHostFragment.findNavController(fragment).navigateUp()
            // backup
            2 -> if (Preferences.userHasBackupOnTheCloud == null) {
                BackupAndRestoreFragment.showConnectionError(fragment)
            } else if (Preferences.userHasBackupOnTheCloud != false && Preferences.lastBackupAppInstanceId != Preferences.appInstanceId) {
                val confirmationDescription = fragment.getString(R.string.confirm_backup_description)
                val continueLabel = fragment.getString(R.string._continue)
                val cancelLabel = fragment.getString(R.string.cancel)
                HabitDialogs.INSTANCE.showMessageWithConfirmDialog(fragment.requireActivity(), confirmationDescription, continueLabel,
                        cancelLabel, BackupRestoreActionHandler(fragment, 1))
            } else {
                BackupAndRestoreFragment.startBackup(fragment)
            }
            // restore
            else -> if (Preferences.userHasBackupOnTheCloud == null) {
                BackupAndRestoreFragment.showConnectionError(fragment)
            } else if (Preferences.userHasBackupOnTheCloud != false) {
                val confirmationDescription = fragment.getString(R.string.confirm_restore_description)
                val continueLabel = fragment.getString(R.string._continue)
                val cancelLabel = fragment.getString(R.string.cancel)
                HabitDialogs.INSTANCE.showMessageWithConfirmDialog(fragment.requireActivity(), confirmationDescription, continueLabel,
                        cancelLabel, BackupRestoreActionHandler(fragment, 3))
            } else {
                // Here the flag is false, so there is nothing to restore and only an informational
                // message is shown.
                val cancelLabel = fragment.getString(R.string.cancel)
                val message = fragment.getString(R.string.there_is_no_backup_on_the_cloud)
                HabitDialogs.showMessage(fragment.requireActivity(), message, cancelLabel)
            }
        }
    }

    // This method is associated with the dialog callbacks: confirming backup or restore, or leaving the screen.
    private fun onDialogConfirmed(dialog: MaterialDialog) {
        when (viewAction) {
            // backup confirmed
            1 -> {
                dialog.dismiss()
                (fragment.activity as MainActivity).showLoadingView(fragment.getString(R.string.backing_up_your_data))
                fragment.backupInProgress = true
                fragment.lifecycleScope.launch {
                    try {
                        (UserDataHolder.repository.dataSource as UserDataSource).syncHashLists()
                        // A false result from BackupManager.syncHashLists aborts the backup after
                        // the loading view and progress flag are undone; only a true result
                        // reaches startBackup.
                        if (!BackupManager.syncHashLists()) {
                            (fragment.activity as MainActivity).removeLoadingView()
                            fragment.backupInProgress = false
                            BackupAndRestoreFragment.showBackupError(fragment)
                            return@launch
                        }
                    } catch (exception: Exception) {
                        (fragment.activity as? MainActivity)?.removeLoadingView()
                        fragment.backupInProgress = false
                        if (exception is CancellationException) throw exception
                        BackupAndRestoreFragment.showBackupError(fragment)
                        return@launch
                    }
                    BackupAndRestoreFragment.startBackup(fragment)
                }
            }
            // restore confirmed
            3 ->
                if (!fragment.restoreInProgress && !fragment.showNowLabel) {
                    dialog.dismiss()
                    (fragment.activity as MainActivity).showLoadingView(fragment.getString(R.string.restoring_your_date))
                    fragment.backupInProgress = true
                    // The restore runs in restoreDataCoroutine on the fragment's lifecycleScope;
                    // this handler does not remove the loading view on that path.
                    fragment.lifecycleScope.launch { fragment.restoreDataCoroutine() }

                } else {
                    dialog.dismiss()
                    val cancelLabel = fragment.getString(R.string.cancel)
                    val message = fragment.getString(R.string.data_restored_successfully)
                    HabitDialogs.showMessage(fragment.requireActivity(), message, cancelLabel)
                }
            else -> try {
                // Any code other than 1 and 3 closes the screen. A navigation failure is logged to
                // both the app logger and the crash reporter, so it does not crash the app.
                NavHostFragment.findNavController(fragment).navigateUp()
            } catch (e: Exception) {
                AppLogger.logException(e)
                CrashReporter.logException(e)
            }
        }
    }

    override fun invoke(view: Any): Unit {

        when (viewAction) {
            // The argument is cast by action, so 0, 2 and 4 must receive a View and all others a
            // MaterialDialog. Any other type throws ClassCastException.
            0, 2, 4 -> onButtonClick(view as View)
            else -> onDialogConfirmed(view as MaterialDialog)
        }
    }
}
