/*
 * Suspending wrapper that calls AllTasksWidgetProvider.markTaskAsDone with the held provider, item
 * id, term and availability flag.
 */
package app.widget

import com.garvonex.daldavex.view.widget.AllTasksWidgetProvider

class ProviderRefreshJob(
    private val provider: AllTasksWidgetProvider,
    private val itemId: String,
    private val term: String,
    private val isAvailable: Boolean,
) {

    suspend fun refresh() {
        AllTasksWidgetProvider.markTaskAsDone(
            provider,
            itemId,
            term,
            isAvailable
        )
    }
}
