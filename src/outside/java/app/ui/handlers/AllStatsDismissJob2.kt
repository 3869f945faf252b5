package app.ui.handlers

import app.dialog.LoadingDialog
import com.garvonex.daldavex.view.fragment.AllStatsFragment

/**
 * Runs the all tasks stats view model's update, then dismisses [dialog].
 */
class AllStatsDismissJob2(
    private val fragment: AllStatsFragment,
    private val dialog: LoadingDialog
) {

    /**
     * The dialog is dismissed only after reload returns; if it throws, it stays shown.
     */
    suspend fun run() {
        fragment.allTasksViewModel.reload()
        dialog.dismiss()
    }
}
