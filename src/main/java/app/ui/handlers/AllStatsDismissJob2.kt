package app.ui.handlers

import com.afollestad.materialdialogs.MaterialDialog
import com.garvonex.daldavex.view.fragment.AllStatsFragment

/**
 * Clears all habits' progress (the Stats tab's reset all), then dismisses [dialog].
 */
class AllStatsDismissJob2(
    private val fragment: AllStatsFragment,
    private val dialog: MaterialDialog
) {

    /**
     * The dialog is dismissed only after the reset returns; if it throws, it stays shown.
     */
    suspend fun run() {
        fragment.allTasksViewModel.refreshWidgetsAfterProgress()
        dialog.dismiss()
    }
}
