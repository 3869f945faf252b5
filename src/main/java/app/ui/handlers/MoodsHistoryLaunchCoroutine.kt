/*
 * Logs the mood count and the view model's current moodInput. It then hands the moods to
 * MoodsHistoryLoadCoroutine on the main dispatcher.
 */
package app.ui.handlers

import app.logging.AppLogger
import com.garvonex.daldavex.view.fragment.MoodsHistoryFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// FILE: MoodsHistoryLaunchCoroutine.kt
class MoodsHistoryLaunchCoroutine(private val moods: List<Any?>, private val fragment: MoodsHistoryFragment) {
    suspend fun launch() {
        val moodsList = moods
        AppLogger.log("Moods: - mood size = ${moodsList.size} for month ${fragment.viewModel.moodInput.value}")
        // The load step touches the adapter and the view binding, so it runs on Dispatchers.Main.
        withContext(Dispatchers.Main) { MoodsHistoryLoadCoroutine(moodsList, fragment).load() }
    }
}
