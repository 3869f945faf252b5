/*
 * Waits the fragment's reset delay, then saves the given progress for the item's task and day;
 * cancelling during the delay skips the save.
 */
package app.ui.handlers

import app.model.TodayTaskDataItem
import com.garvonex.daldavex.view.fragment.TodayFragment
import kotlinx.coroutines.delay

internal suspend fun TodayRefreshCoroutine(fragment: TodayFragment, taskDataItem: TodayTaskDataItem, progress: Int) {
    delay(fragment.resetDelayMillis)
    val taskWithDay = taskDataItem.taskDataItem
    fragment.tasksViewModel.saveProgressAt(taskWithDay.task, taskWithDay.day, progress)
}
