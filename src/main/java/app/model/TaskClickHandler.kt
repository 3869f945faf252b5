/*
 * Handles a tap on a Today task row in one of two modes, fixed by which public constructor built
 * the handler. The details mode checks the task's progress for the row's day, builds and logs the
 * actions that state allows, then stores the task in AppState.pendingAction and navigates to the
 * habit stats screen. The interaction mode opens either the azkar screen, with the task in
 * AppState.pendingResult, or the timer screen, with the task and today's progress in AppFlags.
 * Navigation errors are logged to AppLogger and the crash reporter, while the progress checks
 * throw to the caller.
 */
package app.model

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import app.calc.TaskEntry as TaskProgress
import com.garvonex.daldavex.app.manager.CrashlyticsManager as CrashReporter
import app.logging.AppLogger
import app.backup.AppState
import core.AppFlags
import app.ui.handlers.ToHabitStatsAction
import app.ui.handlers.TodayFragmentHolder
import app.ui.handlers.ActionFragmentTodayToFragmentAzkar as TodayToAzkarAction
import androidx.navigation.fragment.findNavController
import com.garvonex.daldavex.R

/**
 * Implements (View) -> Unit so an instance can be set directly as a click handler. The two public
 * constructors differ only in argument order, which picks source 0 for details and 1 for
 * interaction, and any value other than 0 runs the interaction branch.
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

    /**
     * Lets the handler be called as a function; it forwards to onClick.
     */
    override fun invoke(view: View) {
        onClick(view)
    }
    fun onClick(view: View) {
        when (source) {
            0 -> {
                val task = item.taskDataItem.task
                val day = item.taskDataItem.day

                val progresses = item.taskDataItem.tasksProgresses

                // At most one progress may exist per task and day, and more than one throws
                // outside the try below, so the error reaches the caller. This check also
                // guarantees that first() further down finds the only match.
                if (progresses.count {it.taskId == task.id && it.day == day } > 1)
                    throw Exception("A task couldn't have multiple progresses in the same day!")

                val taskActionsList = mutableListOf<TaskActionItem>()

                // Branches are tried in order and the first match wins, so a progress with nothing
                // counted is treated as untouched even if a later check would also hold.
                when {
                    // Nothing was done on this task for this day
                    progresses.none { it.taskId == task.id && it.day == day } || progresses.any { it.taskId == task.id && it.day == day && !it.isCompletedFor(task) && it.completedCount == 0 } -> {
                        taskActionsList.add(TaskActionItem(Action.SKIP, null))

                        taskActionsList.add(TaskActionItem(Action.DONE, null))

                        AppLogger.log("result before adding: $taskActionsList")

                        // Quick-count entries depend on repetitionCount: 1 or less adds none, 2 or
                        // 3 adds DONE 1, and 10 adds DONE 1 and DONE 5.
                        when (task.repetitionCount) {
                            in 2..3 -> {
                                taskActionsList.add(TaskActionItem(Action.DONE, 1))
                            }
                            in 4..Integer.MAX_VALUE -> {
                                taskActionsList.add(TaskActionItem(Action.DONE, 1))
                                taskActionsList.add(TaskActionItem(Action.DONE, task.repetitionCount / 2))
                            }
                        }

                        AppLogger.log("result after adding: $taskActionsList")

                    }
                    // Task is partially done
                    progresses.any { it.taskId == task.id && it.day == day && it.isPartiallyCompleted(task) } ->
                    {
                        taskActionsList.add(TaskActionItem(Action.SKIP, null))

                        taskActionsList.add(TaskActionItem(Action.DONE, null))

                        taskActionsList.add(TaskActionItem(Action.UNDO, null))

                        // A match exists because this branch's check found one, and the duplicate
                        // check makes it the only one.
                        val completedProgress = progresses.first { it.taskId == task.id && it.day == day }

                        // For example, repetitionCount 10 with 3 done leaves 7, which gives DONE 1
                        // and DONE 3 by integer division.
                        val remainingCount = task.repetitionCount - completedProgress.completedCount

                        when(remainingCount) {
                            in 2..3 -> {
                                taskActionsList.add(TaskActionItem(Action.DONE, 1))
                            }
                            in 4..Integer.MAX_VALUE -> {
                                taskActionsList.add(TaskActionItem(Action.DONE, 1))
                                taskActionsList.add(TaskActionItem(Action.DONE, remainingCount / 2))
                            }
                        }
                    }
                    // Task is completed
                    progresses.any { it.taskId == task.id && it.day == day && it.isCompletedFor(task) } -> {
                        taskActionsList.add(TaskActionItem(Action.UNDO, null))
                        taskActionsList.add(TaskActionItem(Action.NOTE, null))
                    }
                    // Task is a counting task but it is completed
                    progresses.any { it.taskId == task.id && it.day == day && it.isCompleted(task) } -> {
                        taskActionsList.add(TaskActionItem(Action.UNDO, null))
                        taskActionsList.add(TaskActionItem(Action.NOTE, null))
                    }
                    else -> {
                        // No progress state matched, and like the duplicate check this throws
                        // outside the try.
                        throw Exception("Task action couldn't be calculated")
                    }
                }


                AppLogger.log("Task $task clicked")

                try {
                    val today = task.isParticularDay
                    val action = ToHabitStatsAction(task.id, today)
                    // The task is put in the shared AppState before navigating and stays there if
                    // navigation throws.
                    AppState.pendingAction = task

                    fragment.fragment.findNavController().navigate(action)
                } catch (e: Exception) {
                    AppLogger.logException(e)
                    CrashReporter.logException(e)
                }
            }
            else -> {
                val task = item.taskDataItem.task
                val taskTemplateObject = task.taskTemplate

                val todayFragment = fragment.fragment

                try {
                    when {
                        // The azkar check comes first, so a task with such a template opens azkar
                        // even when its repetition unit is time related. A task that matches
                        // neither case does nothing.
                        taskTemplateObject != null && taskTemplateObject.isAzkarScreenTheInteractionScreen -> {
                            val meta = task.meta

                            val action = TodayToAzkarAction(taskTemplateObject, task.id, meta)

                            AppState.pendingResult = task

                            todayFragment.findNavController().navigate(action)
                        }
                        task.repetitionUnit.isTimeRelated  -> {
                            val action = ActionOnlyNavDirections(R.id.action_fragmentToday_to_fragmentTaskTimer)

                            // The timer screen's inputs are set in AppFlags before navigating. The
                            // progress is the first one in the row's list whose day is today, or
                            // null if there is none.
                            AppFlags.timerTask = task

                            val secondaryList: TaskProgress? = item.taskDataItem.tasksProgresses.firstOrNull { it.day.isToday }
                            AppFlags.timerTaskProgress = secondaryList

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
