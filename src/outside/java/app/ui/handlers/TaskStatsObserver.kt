/*
 * Updates the task statistics screen whenever an observed value arrives, with stateId choosing how
 * the untyped value is read: as a list of completion ratios, as a list of task entries, or as the
 * task itself. The task branch stores the task on the fragment and binds it. The entries branch
 * reads that stored task and does nothing while it is still null, so the task must arrive before
 * progress updates show anything. The entries drive today's start-habit prompt, the switch between
 * the one-time layout and the regular stats layout, the streak and total values, and the
 * completion graph.
 */
package app.ui.handlers

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import colors.resolveTaskColor
import com.garvonex.daldavex.R
import com.garvonex.daldavex.model.enums.TaskStateInDay
import com.garvonex.daldavex.view.fragment.TaskStatsFragment
import drawable.DrawableUtils
import app.helpers.AppFactory
import app.datastore.internal.ClickDispatcher
import logging.AppLogger
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import resources.getActivityThemeColor
import resources.getDimension2
import resources.getDrawable
import tasks.Task
import app.calc.TaskEntry
import utils.AppUtils
import daldavex.viewmodel.TaskCompletionRatio
import views.hide
import views.setBottomMargin
import views.setClickListener

/**
 * The unchecked list casts below check only the outer List type. A wrong element type fails later,
 * when an element is used.
 */
class TaskStatsObserver(fragment: TaskStatsFragment, val stateId: Int) : Observer<Any?> {

    val fragment: TaskStatsFragment = fragment

    override fun onChanged(value: Any?) {
        when (stateId) {
            // task completion ratios
            0 -> {
                val tasksCompletionRatios = value as List<TaskCompletionRatio>
                // Picks the ratio whose task id equals the navigation argument; when nothing
                // matches, the chart is left unchanged.
                val task = tasksCompletionRatios.firstOrNull { it.task.id == fragment.args.taskId }
                if (task != null) {
                    var ratio = task.completionRatio
                    // For example, 0.4 is raised to 1, while 0, and any value of 1 or more, pass
                    // through unchanged.
                    if (ratio > 0 && ratio < 1) { // if 0% < ratio < 1%
                        ratio = 1f
                    }
                    fragment.binding.percentageChartView.setProgress(ratio, true)
                }
            }
            // task progresses
            1 -> {
                val taskProgresses1 = value as List<TaskEntry>
                AppLogger.logInfo("taskProgresses updated! " + taskProgresses1 + ", size = " + taskProgresses1.size)

                val task = fragment.task
                if (task != null) {
                    val taskTemplate = task.taskTemplate
                    // The prompt applies only to tasks whose template can be achieved in the app,
                    // or whose repetition unit is time-related; for other tasks, any prompt left
                    // over from an earlier emission is hidden.
                    if ((taskTemplate != null && taskTemplate.userCanAchieveTaskInApp()) || task.repetitionUnit.isTimeRelated()) {
                        // Builds today's progress for this single task from the emitted entries.
                        // The result is used only when it holds exactly one item; otherwise the
                        // prompt is left as it was.
                        val taskProgress = AppUtils.buildDayProgress(AppFactory.getTodayDate(), listOf(task), taskProgresses1)
                        val singleTaskProgress = if (taskProgress.taskDataItems.size != 1)
                            null
                        else
                            taskProgress.taskDataItems[0]
                        if (singleTaskProgress != null) {
                            if (singleTaskProgress.taskStateInDay != TaskStateInDay.COMPLETED) {
                                val layoutInflater = LayoutInflater.from(fragment.context)
                                // The prompt layout is inflated and attached only once and then
                                // cached in fragment.rootView, so later emissions just make it
                                // visible again.
                                if (fragment.rootView == null) {
                                    fragment.rootView = layoutInflater.inflate(R.layout.layout_let_us_start_this_habit,
                                        fragment.binding.layoutContainer, false)
                                    fragment.binding.layoutContainer.addView(fragment.rootView)
                                }
                                fragment.rootView!!.visibility = View.VISIBLE
                                fragment.binding.taskCompletionGraphView.setBottomMargin(getDimension2(
                                    R.dimen.task_stats_last_view_bottom_margin_for_special_tasks).toInt())
                                val layerDrawable = getDrawable(R.drawable.let_us_start_this_habit_layout_background) as LayerDrawable
                                val gradientDrawable = layerDrawable.findDrawableByLayerId(R.id.mainLayer) as GradientDrawable
                                gradientDrawable.setColor(resolveTaskColor(task, fragment.requireActivity()))
                                val textView = fragment.rootView!!.findViewById<TextView>(
                                    R.id.textViewLetUsStartWithHabit)
                                var drawable = textView.background
                                // mutate gives this view its own drawable state, so tinting it
                                // with the task colour does not recolour other views that share
                                // the same background resource.
                                drawable = drawable.mutate()
                                DrawableUtils.applyTint(drawable, resolveTaskColor(task, fragment.requireActivity()))
                                textView.setTextColor(getActivityThemeColor(fragment.requireActivity(),
                                    com.airbnb.lottie.R.attr.colorPrimaryDark))
                                // The dispatcher receives the task, the fragment, today's item and
                                // the code 14 to handle taps on the prompt.
                                textView.setClickListener(ClickDispatcher(task, fragment, singleTaskProgress, 14))
                            } else {
                                if (fragment.rootView != null) {
                                    fragment.rootView!!.hide()
                                }
                            }
                        }
                    } else {
                        if (fragment.rootView != null) {
                            fragment.rootView!!.hide()
                        }
                    }

                    // handling one time task specially:
                    if (fragment.isOneTimeTask) {
                        val particularDay = task.particularDay
                        // When a one-time task has no particular day set, none of the views here
                        // change.
                        if (particularDay != null) {
                            // The date is converted to a LocalDate before formatting, so only the
                            // full localized date appears, with no time part.
                            val fullLocalizedDate = DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)
                                .format(particularDay.toLocalDateTime().toLocalDate())
                            val description = fragment.getString(R.string.one_time_task_stats_description, fullLocalizedDate)
                            with(fragment.binding) {
                                textViewOneTimeTaskName.text = task.name
                                textViewOneTimeTaskDescription.text = description

                                scrollView.hide()
                                layoutTaskInfo.hide()

                                layoutOneTimeTaskInfoHolder.visibility = View.VISIBLE
                                textViewOneTimeTaskName.visibility = View.VISIBLE
                                textViewOneTimeTaskDescription.visibility = View.VISIBLE

                                imageViewCalendarInfo.hide()
                            }
                        }
                    } else {
                        with(fragment.binding) {
                            scrollView.visibility = View.VISIBLE
                            layoutTaskInfo.visibility = View.VISIBLE
                            layoutOneTimeTaskInfoHolder.hide()
                            textViewOneTimeTaskName.hide()
                            textViewOneTimeTaskDescription.hide()
                            imageViewCalendarInfo.visibility = View.VISIBLE

                            // The calendar is set up on the first emission that reaches this
                            // layout and is skipped on later ones.
                            if (!fragment.isCalendarSetUp) {
                                fragment.setupCalendar()
                            }

                            // update current streak
                            val currentStreak = taskProgresses1.count { it.isCompletedFor(task) }
                            textViewCurrentStreakValue.text = currentStreak.toString()
                            // Daily and weekly tasks each get their own description; every other
                            // task falls back to the monthly text.
                            val currentStreakDescription: String = if (task.isDaily) {
                                fragment.getString(R.string.current_streak_description_daily)
                            } else if (task.isWeekly) {
                                fragment.getString(R.string.current_streak_description_weekly)
                            } else {
                                fragment.getString(R.string.current_streak_description_monthly)
                            }
                            textViewCurrentStreakDescription.text = currentStreakDescription

                            // update total completed (tasks since started)
                            if (task.repetitionCount > 1) {
                                var totalCompleted = 0
                                // Sums the completions across all entries: for example, 2, 3 and 1
                                // give 6, and that total also selects the localized unit form
                                // returned by getLocalized.
                                for (entry in taskProgresses1) {
                                    totalCompleted += entry.completions
                                }
                                textViewTotalCompletedSinceStartedValue.text = totalCompleted.toString()
                                textViewTotalCompletedSinceStartedTitle.text = task.repetitionUnit.localizedTotalCompletedSinceStartedTitle
                                textViewTotalCompletedSinceStartedDescription.text = task.repetitionUnit
                                        .localizedTotalCompletedSinceStartedDescription
                                textViewTotalCompletedSinceStartedUnit.text = task.repetitionUnit
                                        .getLocalized(totalCompleted)
                            }

                            // refresh completion graph
                            taskCompletionGraphView.setTaskProgress(task, taskProgresses1)
                        }
                    }
                }
            }
            // task updated
            else -> {
                // A null value is stored on the fragment before task!! throws, so the fragment is
                // left holding a null task.
                val task = value as Task?
                AppLogger.logInfo("New task updated in task stats! $task")
                fragment.task = task
                fragment.bindTask(task!!)
            }
        }
    }
}
