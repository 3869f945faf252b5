package app.ui.handlers

import com.garvonex.daldavex.view.fragment.MoodsHistoryFragment
import dialogs.LoadingDialog

class MoodsHistoryDismissTask(private val fragment: MoodsHistoryFragment, private val dialog: LoadingDialog) {
    suspend fun run() {
        val viewModel = fragment.viewModel
        viewModel.moodRepository.dataSource.fetchPagedMoodData()
        // Runs only after the fetch returns. If the fetch throws, the dialog stays shown.
        dialog.dismiss()
    }
}
