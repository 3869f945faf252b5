package app.ui.handlers

import app.format.CrashReporter
import app.util.AppLogger
import com.garvonex.daldavex.R
import com.garvonex.daldavex.view.activity.MainActivity
import com.garvonex.daldavex.view.fragment.BackupAndRestoreFragment
import kotlinx.coroutines.withContext

/**
 * Both the restore and the follow-up work run on backgroundThread; the dialogs and the loading
 * view below run back on the caller's context once withContext returns.
 */
internal suspend fun BackupAndRestoreFragment.restoreDataCoroutine() {
    try {
        val restored = withContext(backgroundThread) {
            restoreFromFirestore()
        }
        restoreInProgress = restored
        // postRestoreWork runs whether or not the restore succeeded.
        withContext(backgroundThread) {
            postRestoreWork()
        }

        if (restored) {
            HabitDialogs.showConfirm(
                requireActivity(),
                getString(R.string.data_restored_successfully),
                getString(R.string.cancel)
            )
        } else {
            HabitDialogs.showConfirm(
                requireActivity(),
                getString(R.string.error_occurred_when_restoring_data),
                getString(R.string.cancel)
            )
        }

        (activity as MainActivity).removeLoadingView()
        backupInProgress = false

    } catch (e: Exception) {
        CrashReporter.record(e)
        AppLogger.logError(e)
        (activity as MainActivity).removeLoadingView()
        backupInProgress = false
    }
}
