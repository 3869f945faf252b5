/*
 * Saves today's progress for the current task as its full repetition count rather than a single
 * step; any exception goes to both the app log and the crash reporter.
 */
package app.ui.handlers

import com.garvonex.daldavex.view.fragment.AzkarFragment
import com.garvonex.daldavex.viewmodel.TasksViewModel
import com.garvonex.daldavex.app.manager.CrashlyticsManager as CrashReporter
import app.helpers.AppFactory
import app.logging.AppLogger

suspend fun azkarTaskLoadWithRepeatCoroutine(fragment: AzkarFragment, viewModel: Lazy<TasksViewModel>) {
    try {
        viewModel.value.saveProgressAt(
            fragment.currentItem!!,
            AppFactory.today(),
            fragment.currentItem!!.getRepetitionCount()
        )
    } catch (ex: Exception) {
        AppLogger.logException(ex)
        CrashReporter.logException(ex)
    }
}
