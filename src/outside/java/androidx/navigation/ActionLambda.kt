/*
 * Dispatches one-argument callbacks on the integer kind, casting target, extra and the value to
 * what each kind expects, and returns Unit whatever the kind. Kind 0 configures navigation
 * options, 6 navigates to a new-mood screen and 26 builds a day's progress from a pair of lists.
 * Clicks for kinds 7, 11 and 12 go through onClick, icon styling for 8, 9, 10 and 21 through
 * applyStyle, and kinds 1, 4, 27 and every unlisted kind through onCompleted with a nullable
 * Throwable. In onCompleted, kind 1 settles a future from a Deferred, 4 and 27 cancel or
 * unschedule work, and every other kind passes extra to the target's e.
 */
package androidx.navigation

import android.app.Activity
import android.content.Context
import android.os.CancellationSignal
import android.view.View
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.lifecycleScope
import app.model.MoodActivityItem
import app.model.MoodItemAdapter
import app.model.MoodsAdapter
import app.model.TaskItemViewHolder
import adapter.TaskListAdapter
import application.App
import app.format.CrashReporter
import app.calendar.CalendarDay
import app.calendar.SfxPlayer
import app.calendar.TaskDataItem
import dialog.LoadingDialog
import entity.Task
import app.ui.handlers.ActionFragmentTodayToFragmentNewMood
import app.ui.handlers.ActionRunnable
import app.ui.handlers.FreemiumTasksSelectionCoroutine
import app.ui.handlers.StatsFragmentActionHandler
import app.ui.handlers.TasksToTaskStatsAction
import app.backup.HabitDialogs
import app.backup.SoundPlayer
import app.icon.HabitIconView
import logging.AppLogger
import nav.NavigationHelper
import app.menu.BackgroundMusicPickerView
import app.menu.CompletionCountPicker
import app.menu.LanguagePickerView
import app.menu.StartOfWeekPicker
import app.menu.ThemePickerView
import app.menu.ToneSelectorView
import resources.AppUtils
import app.widget.AllTasksWidgetRemoteViewsFactory
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.app.manager.ThemeManager
import com.garvonex.daldavex.model.data.DayInWeek
import com.garvonex.daldavex.model.data.Language
import com.garvonex.daldavex.model.data.MoodActivity
import com.garvonex.daldavex.model.data.MoodTemplate
import com.garvonex.daldavex.model.data.TaskColor
import com.garvonex.daldavex.model.enums.BackgroundMusic
import com.garvonex.daldavex.model.enums.NotificationTone
import com.garvonex.daldavex.model.enums.TaskType
import com.garvonex.daldavex.view.activity.MainActivity
import com.garvonex.daldavex.view.fragment.NotificationsFragment
import com.garvonex.daldavex.view.fragment.PickFreemiumTasksFragment
import com.garvonex.daldavex.view.fragment.SettingsFragment
import com.garvonex.daldavex.view.fragment.TaskStatsFragment
import com.garvonex.daldavex.view.fragment.TaskTimerFragment
import com.garvonex.daldavex.view.fragment.TasksFragment
import com.garvonex.daldavex.viewmodel.TaskViewModel
import com.garvonex.daldavex.viewmodel.TasksViewModel
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import session.AppUtils as SessionUtils
import util.AppUtils as ResultUtils

/**
 * Shared one-argument callback; [kind] selects which callback body runs.
 */
// Kinds 5, 13, 14, 17 to 20, 22 and 23 are in src/main/java/androidx/navigation/ActionLambda.kt
class ActionLambda(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : Lambda<Any>(1), (Any?) -> Any {
    /**
     * Always returns Unit. Kinds routed to a helper must also be matched there; otherwise they
     * fall into that helper's else branch. Kind 15 reaches the tone selector, and any kind not listed here reaches the final onCompleted branch.
     */
    override fun invoke(value: Any?): Any {
        // Any kind not matched here goes to onCompleted, so its value must be a Throwable or null.
        when (kind) {
            0 -> {
                val builder = value as NavOptionsBuilder
                // Both animations are set to 0, which the navigation library treats as no
                // animation.
                builder.anim {
                    enter = 0
                    exit = 0
                }

                val initial = extra as NavController
                val destination = target as NavDestination
                // The target counts as invalid only when it is a graph that does not enclose the
                // current destination; with no current destination the comparison is against null
                // and gives false.
                val isInvalid = destination is NavGraph && initial.currentDestination?.let { entry ->
                    generateSequence(entry) { it.parent }.none { it == destination }
                } == true

                if (isInvalid) {
                    val graph = initial.graph
                    // Starting from the graph's start node, the walk descends through nested
                    // graphs' start destinations until it reaches a node that is not a graph; an
                    // empty sequence, when the start node is missing, makes last() throw.
                    val startDest = generateSequence(graph.findNode(graph.startDestinationId, true)) {
                        if (it is NavGraph) it.findNode(it.startDestinationId) else null
                    }.last().id
                    // Popping inclusively up to that innermost start destination clears it and
                    // everything above it from the back stack before navigating.
                    builder.popUpTo(startDest) {
                        inclusive = true
                    }
                }
            }
            1 -> {
                onCompleted(value as Throwable?)
            }
            4 -> {
                onCompleted(value as Throwable?)
            }
            27 -> {
                onCompleted(value as Throwable?)
            }
            6 -> {
                val moodTemplate = value as MoodTemplate
                try {
                    val moodId = moodTemplate.id
                    val dateKey = (target as CalendarDay).key
                    // The mood template's id and the calendar day's key form the navigation
                    // action; failures are logged and reported rather than thrown.
                    val action = ActionFragmentTodayToFragmentNewMood(moodId, dateKey)
                    (extra as MainActivity).navController.navigate(action)
                } catch (e: Exception) {
                    AppLogger.e(e)
                    CrashReporter.report(e)
                }
            }
            7 -> {
                onClick(value as View)
            }
            8 -> {
                applyStyle(value as HabitIconView)
            }
            9 -> {
                applyStyle(value as HabitIconView)
            }
            10 -> {
                applyStyle(value as HabitIconView)
            }
            11 -> {
                onClick(value as View)
            }
            12 -> {
                onClick(value as View)
            }
            // Kinds 15 and 16 (the tone picker) are in src/main/java/androidx/navigation/ActionLambda.kt
            21 -> {
                applyStyle(value as HabitIconView)
            }
            26 -> {
                val pair = value as Pair<*, *>
                // A null list in either half of the pair is treated as empty, so a pair of nulls
                // still builds a day's progress.
                val moods = pair.first as List<*>? ?: emptyList()
                val tasks = pair.second as List<*>? ?: emptyList()
                (target as TasksViewModel).signal.k(
                    SessionUtils.buildDayProgress(extra as CalendarDay, moods, tasks)
                )
            }
            else -> {
                onCompleted(value as Throwable?)
            }
        }
        // Unit is returned explicitly because the declared return type is Any.
        return Unit
    }

    fun onClick(view: View) {
        when (kind) {
            7 -> {
                val task = extra as Task
                val handler = target as StatsFragmentActionHandler
                val index = handler.index
                val lifecycleOwner = handler.target
                // An index of 0 means the handler's owner is a PickFreemiumTasksFragment; any
                // other index is treated as a TasksFragment.
                if (index == 0) {
                    AppLogger.d("Task $task clicked")

                    val fragment = lifecycleOwner as PickFreemiumTasksFragment
                    val activeTaskCount = fragment.selectedTasks.count { it.isActive }
                    val maxHabits = AppLogger.maxHabits()
                    // With a maximum of 3 and 3 active tasks, tapping an inactive task shows the
                    // limit message; tapping an active one still deactivates it, since the check
                    // only blocks activation.
                    if (activeTaskCount >= maxHabits && !task.isActive) {
                        val msg = fragment.getString(R.string.you_cant_add_more_than_x_habits, maxHabits.toString())
                        val okText = fragment.getString(R.string.cancel)
                        HabitDialogs.showMessage(fragment.requireActivity(), msg, okText)
                    } else {
                        // The new state is the opposite of the clicked task's flag, written to the
                        // selected-list entry with the same id; with no such entry nothing changes
                        // but the adapter is still refreshed.
                        val active = !task.isActive
                        val taskToUpdate = fragment.selectedTasks.firstOrNull { it.id == task.id }
                        if (taskToUpdate != null) {
                            taskToUpdate.isActive = active
                        }
                        fragment.tasksAdapter.d()
                    }
                } else {
                    AppLogger.d("Task $task clicked")
                    try {
                        val particularDay = task.isParticularDay()
                        val taskId = task.id
                        val action = TasksToTaskStatsAction(taskId, particularDay)
                        // Navigation gets the task id and whether it is a particular-day task;
                        // failures are logged and reported.
                        NavigationHelper.findNavController(lifecycleOwner as TasksFragment).navigate(action)
                    } catch (e: Exception) {
                        AppLogger.e(e)
                        CrashReporter.report(e)
                    }
                }
            }
            11 -> {
                val binding = (target as StartOfWeekPicker).binding
                // secondText and any unmatched view both give MONDAY.
                val day = when {
                    view == binding.firstText -> DayInWeek.FRIDAY
                    view == binding.thirdText -> DayInWeek.SATURDAY
                    view == binding.fourthText -> DayInWeek.SUNDAY
                    view == binding.secondText -> DayInWeek.MONDAY
                    else -> DayInWeek.MONDAY
                }
                (extra as (DayInWeek) -> Unit).invoke(day)
            }
            12 -> {
                val view2 = target as CompletionCountPicker
                try {
                    val text = view2.binding.editText.text.toString()
                    // Non-numeric or empty text makes toInt throw, which lands in the same catch
                    // as an out-of-range number.
                    val value = text.toInt()
                    val maxCount = view2.maxCount
                    // With a maxCount of 10, "0" and "12" are rejected while "5" is passed on.
                    if (value < 1 || value > maxCount) {
                        throw Exception("Completion value must be between 1 and $maxCount")
                    }

                    AppLogger.hideKeyboard(view2.context, view2.binding.editText)
                    // The value is delivered 300 ms after the keyboard is hidden.
                    view2.postDelayed(
                        { (extra as (Int) -> Unit).invoke(value) },
                        300L
                    )
                } catch (e: Exception) {
                    // On any failure the field is cleared and a message with the allowed range is
                    // shown; the callback is not called.
                    view2.binding.editText.setText("")
                    val message = java.lang.String.format(
                        Locale.ROOT,
                        AppUtils.getString(R.string.enter_number_between_1_and_x),
                        view2.maxCount
                    )
                    HabitDialogs.showMessage(
                        view2.context,
                        message,
                        AppUtils.getString(R.string.close)
                    )
                }
            }
            // The tone picker's click (kind 15) is in src/main/java/androidx/navigation/ActionLambda.kt
        }
    }

    fun applyStyle(iconView: HabitIconView) {
        when (kind) {
            8 -> {
                val activityItem = target as MoodActivityItem
                AppUtils.setColor(iconView, activityItem.moodActivity.color((extra as MoodItemAdapter).activity))
                // The icon takes the activity item's colour resolved against the adapter's
                // activity and a padding of 16.
                AppLogger.setIconPadding(iconView, 16)
            }
            9 -> {
                AppUtils.setColor(iconView, (target as MoodActivity).color((extra as MoodsAdapter).activity))
                AppUtils.setSize(iconView, AppUtils.getDimension(R.dimen.mood_activity_icon_size_in_moods_screen).toInt())
            }
            10 -> {
                // The position is shifted down by one and wrapped over the colour count: with 12
                // colours, position 14 gives 13 % 12 + 1 = 2, so "color2"; position 0 gives -1 %
                // 12 + 1 = 0, so "color0".
                val colorIndex = (target as TaskItemViewHolder).adapterPosition() - 1
                val colorSize = TaskColor.values().size
                val taskColor = TaskColor.fromNormalizedName("color${colorIndex % colorSize + 1}")
                AppUtils.setColor(iconView, taskColor.color((extra as TaskListAdapter).context as Activity))
                AppLogger.setIconPadding(iconView, 22)
            }
            21 -> {
                val task = target as Task
                // The colour comes from the task's colour resolved against the stats fragment's
                // activity, and the inner image is sized from a dimension resource.
                AppUtils.setColor(iconView, task.color.color((extra as TaskStatsFragment).requireActivity()))
                AppLogger.setInnerImageSize(iconView, R.dimen.activity_new_habit_color_and_icon_inner_image_size)
            }
        }
    }

    fun onCompleted(throwable: Throwable?) {
        // Any kind without its own branch takes the else branch and passes extra to the target's
        // e.
        when (kind) {
            1 -> {
                // The completer settles the future that adapts the Deferred held in extra.
                val completer = target as CallbackToFutureAdapter.Completer<Any?>
                if (throwable == null) {
                    // A null throwable means success, so the Deferred's completed value is read
                    // and set on the future.
                    completer.set((extra as Deferred<Any?>).getCompleted())
                } else if (throwable is CancellationException) {
                    // A cancellation becomes a cancelled future rather than an exceptional one;
                    // any other throwable is set as the future's exception.
                    completer.setCancelled()
                } else {
                    completer.setException(throwable)
                }
            }
            4 -> {
                (target as CancellationSignal).cancel()
                ResultUtils.cancelJob(extra as jh.a1_2)
            }
            27 -> {
                // The runnable in extra is removed through removeCallbacks on the target's c, so
                // it no longer runs.
                val runnable = extra as Runnable
                (target as kh.d_2).c.removeCallbacks(runnable)
            }
            else -> {
                (target as qh.d_2).e(extra)
            }
        }
    }
}
