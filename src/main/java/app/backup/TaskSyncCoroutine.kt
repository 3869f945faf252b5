/*
 * Records a day in the view model's repository and shows it only when the day was newly added and
 * is not earlier than yesterday. Depending on a preference, it either waits delayMillis and then
 * runs the startup coroutine on the main thread, or shows the day there at once.
 */
package app.backup

import app.calendar.CalendarDay
import app.helpers.AppFactory.yesterday
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.view.activity.MainActivity
import com.garvonex.daldavex.viewmodel.TasksViewModel
import range.CalendarDateRange
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class TaskSyncCoroutine(
    private val viewModel: TasksViewModel,
    private val day: CalendarDay,
    private val delayMillis: Long,
    private val activity: MainActivity
) {
    suspend fun run() {
        val booleanValue = viewModel.dayDataRepository.addDayIfAbsent(day)
        // Returns when nothing was added, or when the day was added but is before yesterday. If it
        // is added and is yesterday or later, execution continues.
        if (booleanValue && day.isBefore(yesterday()) || !booleanValue) {
            return
        }

        if (Preferences.extraDelightUponTaskCompletion) {
            // The flag is set before the delay, so it is already on while the coroutine waits.
            AppState.isSkipEnabled = true
            delay(delayMillis)
            withContext(Dispatchers.Main) {
                MainActivityStartupCoroutine(activity, day, null).invokeSuspend(Unit)
            }
        } else {
            withContext(Dispatchers.Main) {
                CalendarDateRange.showDay(activity, day)
            }
        }
    }

}
