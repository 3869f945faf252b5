package app.model

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.calc.TaskEntry
import app.logging.AppLogger
import app.backup.AppState
import app.ui.handlers.ActionFragmentTodayToFragmentAzkar as TodayToAzkarAction
import app.ui.handlers.TodayFragmentHolder
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.CrashlyticsManager as CrashReporter

/**
 * This is a click listener usable as a (View) -> Unit. Source 1 opens the azkar or timer screen.
 * Source 0 (the task's stats and its action list) waits in src/outside/java under the same path,
 * with the habit's stats screen. The two public constructors differ only in argument order, and
 * that order selects the source.
 */
class TaskClickHandler private constructor(
    private val source: Int,
    private val item: TodayTaskDataItem,
    private val fragment: TodayFragmentHolder,
    private val holder: MoodTemplateViewHolder
) : (View) -> Unit {

    // Opens the task details
    constructor(item: TodayTaskDataItem, fragment: TodayFragmentHolder, holder: MoodTemplateViewHolder) :
        this(0, item, fragment, holder)

    // Opens the azkar or timer screen of the task
    constructor(fragment: TodayFragmentHolder, holder: MoodTemplateViewHolder, item: TodayTaskDataItem) :
        this(1, item, fragment, holder)

    override fun invoke(view: View) {
        onClick(view)
    }
    fun onClick(view: View) {
        when (source) {
            0 -> {
            }
            else -> {
                val task = item.taskDataItem.task
                val taskTemplateObject = task.taskTemplate

                val todayFragment = fragment.fragment

                try {
                    // The azkar screen takes priority over the timer. If neither condition
                    // matches, the click does nothing.
                    when {
                        taskTemplateObject != null && taskTemplateObject.isAzkarScreenTheInteractionScreen -> {
                            val meta = task.meta

                            val action = TodayToAzkarAction(taskTemplateObject, task.id, meta)

                            AppState.pendingResult = task

                            todayFragment.findNavController().navigate(action)
                        }
                        task.repetitionUnit.isTimeRelated  -> {
                            val action = ActionOnlyNavDirections(R.id.action_fragmentToday_to_fragmentTaskTimer)

                            AppState.primaryList = task

                            // Only the progress whose day is today is passed on. It is null when
                            // there is none.
                            val secondaryList: TaskEntry? = item.taskDataItem.tasksProgresses.firstOrNull { it.day.isToday }
                            AppState.secondaryList = secondaryList

                            todayFragment.findNavController().navigate(action)
                        }
                    }
                } catch (e: Exception) {
                    AppLogger.logException(e)
                    CrashReporter.logException(e)
                }
            }
        }
    }
}
