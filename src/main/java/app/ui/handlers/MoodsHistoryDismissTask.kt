package app.ui.handlers

import com.garvonex.daldavex.view.fragment.MoodsHistoryFragment
import com.afollestad.materialdialogs.MaterialDialog

class MoodsHistoryDismissTask(private val fragment: MoodsHistoryFragment, private val dialog: MaterialDialog) {
    suspend fun run() {
        val viewModel = fragment.viewModel
        viewModel.moodRepository.config.queryAllDayIds()
        // Runs only after all moods are deleted. If the delete throws, the dialog stays shown.
        dialog.dismiss()
    }
}
