/*
 * Saves a progress value of 1 for the fragment's current task on today's date, logging any failure
 * instead of rethrowing it.
 */
package app.ui.handlers

import com.garvonex.daldavex.view.fragment.AzkarFragment
import com.garvonex.daldavex.viewmodel.TasksViewModel
import com.garvonex.daldavex.app.manager.CrashlyticsManager as CrashReporter
import app.helpers.AppFactory
import app.logging.AppLogger

suspend fun azkarTaskLoadCoroutine(fragment: AzkarFragment, viewModel: Lazy<TasksViewModel>) {
    try {
        // A null currentItem throws here and ends in the catch below like any other failure.
        viewModel.value.saveProgressAt(
            fragment.currentItem!!,
            AppFactory.today(),
            1
        )
    } catch (ex: Exception) {
        AppLogger.logException(ex)
        CrashReporter.logException(ex)
    }
}
