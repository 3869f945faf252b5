/*
 * Deletes today's progress record for the fragment's current task through the default repository,
 * and does nothing when no task is current.
 */
package app.ui.handlers

import com.garvonex.daldavex.view.fragment.AzkarFragment
import app.helpers.AppFactory
import app.startup2.AppHelper

suspend fun azkarScheduleCoroutine(fragment: AzkarFragment) {
    fragment.currentItem?.let { task ->
        AppHelper.getDefaultTaskProgressRepository().deleteTaskProgress(
            task,
            AppFactory.today()
        )
    }
}
