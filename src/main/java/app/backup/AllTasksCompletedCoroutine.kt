package app.backup

import app.calendar.CalendarDay
import com.garvonex.daldavex.app.App
import com.garvonex.daldavex.view.activity.MainActivity
import com.garvonex.daldavex.viewmodel.TasksViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The celebration of a day whose habits are all done (TaskSyncCoroutine): after [delay] (the
 * swipe's own celebration overlay lasts that long), the day's dialog is shown on the main thread
 * (MainActivityStartupCoroutine), in the app's scope so that it outlives the Today screen.
 */
class AllTasksCompletedCoroutine(
    val tasksViewModel: TasksViewModel,
    val day: CalendarDay,
    val delay: Long,
    val activity: MainActivity
) {
    fun launch(): Job = App.instance.launch { TaskSyncCoroutine(tasksViewModel, day, delay, activity).run() }
}
