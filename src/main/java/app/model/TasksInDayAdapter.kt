/*
 * Turns the day's task list into rows for a RecyclerView: header rows and task cards. submitTasks
 * is the entry point. It holds a mutex, builds the row list through buildItemList, then hands it
 * to ListAdapter.submitList on the main dispatcher. buildItemList decides the order, the
 * part-of-day headers and where completed tasks go, based on two Preferences values.
 * onCreateViewHolder and onBindViewHolder depend on getItemViewType mapping headers to 0 and task
 * rows to 1. The task binding sets colours, the status label, the progress text and the clipped
 * progress bar, and wires the done, skip, undo and start-now clicks to taskListener.
 */
package app.model

import android.app.Activity
import android.graphics.Paint
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.model.enums.PartOfDay
import com.garvonex.daldavex.model.enums.RepetitionUnit
import com.garvonex.daldavex.model.enums.TaskStateInDay
import android.widget.ImageView
import app.helpers.AppFactory.today
import app.ui.handlers.TodayFragmentHolder
import app.coroutine.core.setOnClick as onClick
import itemtouch.ItemTouchExtension
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.ui.resources.AppUtils
import app.calendar.TaskDataItem
import app.style.cardBackgroundColor
import app.style.cardElevation
import app.style.cardStrokeColor
import app.style.cardStrokeWidth
import app.style.iconBackgroundColor
import app.icon.HabitIconView
import app.binding.DualTextBinding
import app.binding.ItemBinding
import app.binding.TodayFragmentBinding
import app.coroutine.core.hide
import app.coroutine.core.setOnClick
import app.coroutine.core.setOnClick as onClick
import app.coroutine.core.placeBelow
import app.coroutine.core.setTopMargin
import java.util.Locale

/**
 * Creates the screen's task holder with screenBinding and binds each card against activity and
 * taskListener. The diff callback passed to ListAdapter decides how submitted lists are compared.
 */
class TasksInDayAdapter(
    private val screenBinding: TodayFragmentBinding,
    itemTouchExtension: ItemTouchExtension,
    private val activity: FragmentActivity,
    private val taskListener: TodayFragmentHolder,
) : ListAdapter<ScreenDataItem, RecyclerView.ViewHolder>(
    /* diffCallback =*/ IndexedItem(3)
) {

    /**
     * Inflater is built once from the activity and reused for every row type in
     * onCreateViewHolder.
     */
    private val layoutInflater = LayoutInflater.from(this@TasksInDayAdapter.activity)
    private val adapterScope = CoroutineScope(Dispatchers.Default)
    /**
     * Serializes submitTasks, so two overlapping calls cannot build and submit their lists
     * interleaved; the later caller waits until the earlier list has been handed to submitList.
     */
    private val mutex = Mutex()
    /**
     * The list is built on the caller's dispatcher while the lock is held, and only submitList is
     * switched to Main, because ListAdapter must be fed from the main thread.
     */
    suspend fun submitTasks(data: List<TaskDataItem>) = mutex.withLock {
        val itemList = buildItemList(data)
        withContext(Dispatchers.Main) {
            submitList(itemList)
        }
    }

    /**
     * These numbers must match the branches of onCreateViewHolder: 0 inflates a header row and 1 a
     * task card. Any other item type throws ClassCastException instead of producing a blank row.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is HeaderDataItem -> 0
        is TodayTaskDataItem -> 1
        else -> throw ClassCastException("Unknown item ${getItem(position)}")
    }

    /**
     * Task cards and headers are told apart by holder class rather than by view type. Every visual
     * property is reset on each bind because holders are recycled between rows.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MoodTemplateViewHolder) {
            val binding = holder.binding
            val rootView = binding.root
            // The holder's context is cast to Activity for the theme-colour lookups below, so the
            // card must be inflated from an Activity context or this cast throws.
            val activity = rootView.context as Activity
            val dataItem = getItem(position) as TodayTaskDataItem
            holder.item = dataItem.taskDataItem
            // today() is read on every bind, so the status label follows the current day even for
            // rows submitted earlier.
            val currentDay = today()
            val (task, taskDay, tasksProgress, taskStateInDay) = dataItem.taskDataItem
            // isFutureTask is true whenever compareKeys returns zero or more, which the state
            // labels below rely on. isToday uses plain equality and only gates the start-now
            // action.
            val isFutureTask = taskDay.compareKeys(currentDay) >= 0
            val isToday = taskDay == currentDay

            // A tap anywhere on the card content goes to a TaskClickHandler built from this row's
            // item, the listener and the holder.
            binding.layoutContent.onClick(TaskClickHandler(dataItem, taskListener, holder))

            val cardDrawable = AppUtils.getDrawable(R.drawable.rounded_card_stroked_rippled_background) as LayerDrawable
            val mainDrawable = cardDrawable.findDrawableByLayerId(R.id.mainLayer) as GradientDrawable

            mainDrawable.setColor(task.cardBackgroundColor(activity))
            mainDrawable.setStroke(task.cardStrokeWidth(activity).toInt(), task.cardStrokeColor(activity))

            // Configure root card view:
            with(binding.viewBackground) {
                background = mainDrawable
                elevation = task.cardElevation(activity)
            }

            // Configure task name:
            val taskTitle = task.name
            val taskTitleColor = task.color.cardTitleColor(activity)

            binding.textViewTaskTitle.apply {
                setTextColor(taskTitleColor)
                text = taskTitle
                // Clears strike-through left over from a recycled completed card; the COMPLETED
                // branch below sets it again when needed.
                paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }

            // Configure task icon:
            val iconDrawable = HabitIconView(holder.itemView.context, task.icon.iconicFullName)
            // The icon view is created fresh per bind from the task's icon name and styled through
            // IconSizeConfigurer.
            iconDrawable.setStyle(IconSizeConfigurer(task, activity, 1))

            binding.imageViewTaskIcon.apply {
                setImageDrawable(iconDrawable)
                val drawable =
                    AppUtils.getDrawable(R.drawable.task_icon_bg_in_task_card_all_tasks) as LayerDrawable
                val circleDrawable = drawable.findDrawableByLayerId(R.id.layerCircle) as GradientDrawable
                circleDrawable.setColor(task.iconBackgroundColor(activity))
                background = circleDrawable
            }

            // Configure interactive action and task description:
            val canUserPerformTaskInApp = task.taskTemplate?.userCanAchieveTaskInApp() == true
                    || task.repetitionUnit.isTimeRelated()
            // The start-now action appears only on the current day, for tasks the user can perform
            // in the app, and while the task is not yet completed.
            val showTapToStartNow = isToday && canUserPerformTaskInApp
                    && !taskStateInDay.isCompleted
            val taskInDayActionStartNow = binding.textViewInteractiveAction

            val repetitionInDayTextView = binding.textViewRepetitionInDay
            val descriptionView = binding.textViewDescription

            if (showTapToStartNow) {

                taskInDayActionStartNow.visibility = View.VISIBLE
                taskInDayActionStartNow.text = AppUtils.getString2(R.string.tap_to_start)

                val color = task.color.color(activity)
                val textColor = task.color.textColor(activity)
                // mutate() gives this view its own drawable state, so tinting it does not recolour
                // other views that loaded the same background resource.
                taskInDayActionStartNow.background.mutate().setTint(color)
                taskInDayActionStartNow.setTextColor(textColor)

                // This is the same condition that shows the repetition text further down, so
                // start-now sits under that text when it is visible and under the title when it is
                // hidden.
                if (task.hasGoal && (task.repetitionCount > 1 || task.repetitionUnit.isTimeRelated())) {
                    taskInDayActionStartNow.placeBelow(repetitionInDayTextView)
                    taskInDayActionStartNow.setTopMargin(
                        AppUtils.getDimension2(R.dimen.task_in_day_start_now_top_margin_below_repetition_in_day).toInt()
                    )
                } else {
                    taskInDayActionStartNow.placeBelow(binding.textViewTaskTitle)
                    taskInDayActionStartNow.setTopMargin(
                        AppUtils.getDimension2(R.dimen.task_in_day_start_now_top_margin_below_task_title).toInt()
                    )
                }
                // A tap on start-now builds its own TaskClickHandler, passing the listener first
                // and the item last.
                taskInDayActionStartNow.onClick(TaskClickHandler(taskListener, holder, dataItem))

            } else {
                // hide() is applied on every non-qualifying bind so a recycled card does not keep
                // a start-now action from a previous task.
                taskInDayActionStartNow.hide()
            }

            // Defaults describe an overdue task. PARTIALLY_COMPLETED and WAITING_TO_BE_COMPLETED
            // keep these defaults unless isFutureTask is true, for example a waiting task from a
            // past day still reads as overdue.
            var taskStatePrimary = AppUtils.getString2(R.string.overdue)
            var backgroundColorAttr = R.attr.task_overdue_background_color_in_today_screen
            var textColorAttr = R.attr.task_overdue_text_color_in_today_screen

            // Only the label text and two theme attributes change per state; they are applied
            // together after the when block.
            when (taskStateInDay) {
                TaskStateInDay.COMPLETED -> {
                    taskStatePrimary = AppUtils.getString2(R.string.completed)
                    binding.textViewTaskTitle.paintFlags =
                        binding.textViewTaskTitle.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    backgroundColorAttr = R.attr.task_completed_background_color_in_today_screen
                    textColorAttr = R.attr.task_completed_text_color_in_today_screen
                }

                TaskStateInDay.PARTIALLY_COMPLETED -> {
                    if (isFutureTask) {
                        taskStatePrimary = AppUtils.getString2(R.string.partially_completed)
                        backgroundColorAttr =R.attr.task_partially_completed_background_color_in_today_screen
                        textColorAttr = R.attr.task_partially_completed_text_color_in_today_screen
                    }
                }

                TaskStateInDay.WAITING_TO_BE_COMPLETED -> {
                    if (isFutureTask){
                        taskStatePrimary = AppUtils.getString2(R.string.go_for_it)
                        backgroundColorAttr = R.attr.task_is_waiting_background_color_in_today_screen
                        textColorAttr = R.attr.task_is_waiting_text_color_in_today_screen
                    }
                }

                TaskStateInDay.SKIPPED -> {
                    taskStatePrimary = AppUtils.getString2(R.string.skipped)
                    backgroundColorAttr = R.attr.task_skipped_background_color_in_today_screen
                    textColorAttr = R.attr.task_skipped_text_color_in_today_screen
                }
            }

            // The label background is mutated before tinting for the same reason as the start-now
            // background.
            descriptionView.text = taskStatePrimary
            descriptionView.background.mutate()
                .setTint(AppUtils.getActivityThemeColor(activity, backgroundColorAttr))
            descriptionView.setTextColor(AppUtils.getActivityThemeColor(activity, textColorAttr))

            // The progress text is shown only for tasks with a goal that repeat more than once or
            // are measured in time; a single-count goal shows no counter.
            if (task.hasGoal && (task.repetitionCount > 1 || task.repetitionUnit.isTimeRelated())) {
                val color = task.color.color(activity)
                repetitionInDayTextView.setTextColor(color)
                repetitionInDayTextView.visibility = View.VISIBLE

                // Progress is matched on both task id and day, so records for other days in
                // tasksProgress are ignored; no match means zero progress.
                val taskProgress = tasksProgress.firstOrNull { progress ->
                    progress.taskId == task.id && progress.day == taskDay
                }
                // Declared var because the hours display below may convert it from minutes to
                // hours.
                var currentProgressCount = taskProgress?.completedCount ?: 0

                val taskRepetitionSize = task.repetitionCount
                val localizedRepetitionUnit = task.repetitionUnit.getLocalized(taskRepetitionSize)
                // Whole-hour minute goals are shown in hours, for example a 120-minute goal shows
                // as 2 hours, while a 90-minute goal keeps the minute format.
                val showHoursAndMinutes = task.repetitionUnit == RepetitionUnit.MINUTE
                        && taskRepetitionSize % 60 == 0 && taskRepetitionSize > 0


                if (showHoursAndMinutes) {
                    // Progress is converted only when it is a positive whole number of hours. With
                    // a 120-minute goal, 60 minutes done shows as 1 hour, but 45 minutes done
                    // stays 45 minutes.
                    val progressInHoursAndMinutes =
                        currentProgressCount % 60 == 0 && currentProgressCount > 0
                    if (progressInHoursAndMinutes) currentProgressCount /= 60
                    val currentUnitLocalized =
                        if (progressInHoursAndMinutes) RepetitionUnit.HOUR.getLocalized(
                            currentProgressCount
                        ) else RepetitionUnit.MINUTE.getLocalized(
                            currentProgressCount
                        )
                    val unitLocalized =
                        RepetitionUnit.HOUR.getLocalized(taskRepetitionSize / 60)
                    // Arguments are the done amount and its unit, then the goal in hours and its
                    // unit, in that order, for the hours resource string.
                    repetitionInDayTextView.text = String.format(
                        Locale.ROOT,
                        AppUtils.getString2(R.string.hours_repetition_in_day_in_today_screen),
                        currentProgressCount.toString(),
                        currentUnitLocalized,
                        (taskRepetitionSize / 60).toString(),
                        unitLocalized
                    )

                } else {
                    // Plain form: done count, goal count and the goal's unit localized for the
                    // goal count.
                    repetitionInDayTextView.text = String.format(
                        Locale.ROOT,
                        AppUtils.getString2(R.string.repetition_in_day_in_today_screen),
                        currentProgressCount.toString(),
                        taskRepetitionSize.toString(),
                        localizedRepetitionUnit
                    )
                }

            } else {
                repetitionInDayTextView.hide()
            }

            // Fraction of the goal done. For example 3 completions of a 4-repetition task give
            // 0.75.
            val progress = (tasksProgress
                .firstOrNull {
                    it.taskId == task.id
                            && it.day == dataItem.taskDataItem.day
                }
                ?.completedCount ?: 0).toFloat() / task.repetitionCount

            val progressDrawable =
                AppUtils.getDrawable(R.drawable.task_progress_foreground_in_today_screen) as GradientDrawable
            progressDrawable.setColor(task.color.color(activity))
            // ClipDrawable levels run from 0 to 10000, so the fraction is scaled by 10000. In the
            // example, 0.75 becomes level 7500 and three quarters of the bar is drawn from the
            // left edge.
            binding.viewProgressForeground.background = ClipDrawable(
                progressDrawable,
                Gravity.LEFT,
                ClipDrawable.HORIZONTAL,
            ).apply { level = (progress * 100 * 100).toInt() }

            // Each action background is mutated before tinting so the three buttons and other
            // cards do not share tint state.
            binding.layoutUndo.background.mutate()
                .setTint(AppUtils.getActivityThemeColor(activity, R.attr.task_action_undo_background_color))
            binding.layoutSkip.background.mutate()
                .setTint(AppUtils.getActivityThemeColor(activity, R.attr.task_action_skip_background_color))
            binding.layoutDone.background.mutate()
                .setTint(AppUtils.getActivityThemeColor(activity, R.attr.task_action_done_background_color))

            // Finished tasks (completed or skipped) offer only undo; open tasks offer skip and
            // done.
            when (taskStateInDay) {
                TaskStateInDay.COMPLETED, TaskStateInDay.SKIPPED -> {
                    binding.layoutUndo.visibility = View.VISIBLE
                    binding.layoutSkip.hide()
                    binding.layoutDone.hide()
                }

                TaskStateInDay.WAITING_TO_BE_COMPLETED, TaskStateInDay.PARTIALLY_COMPLETED -> {
                    binding.layoutSkip.visibility = View.VISIBLE
                    binding.layoutDone.visibility = View.VISIBLE
                    binding.layoutUndo.hide()
                }

                else -> {}
            }

            with(binding) {
                // The three actions share one listener type and are told apart by the number
                // passed: done 0, skip 1, undo 2.
                layoutDone.setOnClick(TaskItemClickListener(taskListener, this, dataItem, 0))
                layoutSkip.setOnClick(TaskItemClickListener(taskListener, this, dataItem, 1))
                layoutUndo.setOnClick(TaskItemClickListener(taskListener, this, dataItem, 2))
            }
        } else if (holder is ActivityViewHolder) {
            // Header rows only set their title and the theme colour for part-of-day headers.
            val dataItem = getItem(position) as HeaderDataItem
            with(holder.binding) {
                secondText.text = dataItem.title
                val taskListHeaderTextColor = AppUtils.getActivityThemeColor(holder.activity, R.attr.part_of_day_text_in_all_tasks)
                secondText.setTextColor(taskListHeaderTextColor)
            }
        }
    }

    /**
     * View types follow getItemViewType: 1 builds a task card and 0 builds a header.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val rootView: View =
                    layoutInflater.inflate(R.layout.item_task_in_day, parent, false)

                // Looks up a required child view and reports its resource name when it is missing
                fun <T : View> requireChild(id: Int): T = rootView.findViewById<T>(id)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
                    )

                // Each required child is looked up by id; a missing one throws
                // NullPointerException naming the resource, so a layout mismatch fails when the
                // holder is created rather than during binding.
                val imageViewTaskIcon = requireChild<ImageView>(R.id.imageViewTaskIcon)
                val layoutActions = requireChild<LinearLayout>(R.id.layoutActions)
                val layoutContent = requireChild<FrameLayout>(R.id.layoutContent)
                val layoutDone = requireChild<RelativeLayout>(R.id.layoutDone)
                val layoutSkip = requireChild<RelativeLayout>(R.id.layoutSkip)
                // The layout root must be a FrameLayout; any other root type makes this cast
                // throw.
                val root = rootView as FrameLayout
                val layoutUndo = requireChild<RelativeLayout>(R.id.layoutUndo)
                val textViewDescription = requireChild<TextView>(R.id.textViewDescription)
                // The result is discarded, so this call only checks that the view is present in
                // the layout.
                requireChild<TextView>(R.id.textViewDone)
                val textViewInteractiveAction = requireChild<TextView>(R.id.textViewInteractiveAction)
                val textViewRepetitionInDay = requireChild<TextView>(R.id.textViewRepetitionInDay)
                requireChild<TextView>(R.id.textViewSkip)
                val textViewTaskTitle = requireChild<TextView>(R.id.textViewTaskTitle)
                requireChild<TextView>(R.id.textViewUndo)
                val viewBackground = requireChild<RelativeLayout>(R.id.viewBackground)
                requireChild<View>(R.id.viewProgressBackground)
                val viewProgressForeground = requireChild<View>(R.id.viewProgressForeground)

                val binding = ItemBinding(
                    root = root,
                    imageViewTaskIcon = imageViewTaskIcon,
                    layoutActions = layoutActions,
                    layoutContent = layoutContent,
                    layoutDone = layoutDone,
                    layoutSkip = layoutSkip,
                    layoutUndo = layoutUndo,
                    textViewDescription = textViewDescription,
                    textViewInteractiveAction = textViewInteractiveAction,
                    textViewRepetitionInDay = textViewRepetitionInDay,
                    textViewTaskTitle = textViewTaskTitle,
                    viewBackground = viewBackground,
                    viewProgressForeground = viewProgressForeground
                )
                // The card holder receives both the screen binding and the per-row binding.
                MoodTemplateViewHolder(screenBinding, binding)
            }

            0 -> {
                val rootView: View =
                    layoutInflater.inflate(
                        R.layout.item_header_in_today_tasks,
                        parent,
                        false
                    ) ?: throw NullPointerException("rootView")
                // The header layout's root is itself the TextView, and it fills both text slots of
                // DualTextBinding, so setting secondText in onBindViewHolder updates this view.
                val textView = rootView as TextView
                val binding = DualTextBinding(textView, textView)
                ActivityViewHolder(activity, binding)
            }

            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    companion object {
        @JvmStatic
        private fun buildItemList(items: List<TaskDataItem>): List<ScreenDataItem> {
            val data = items.map { TodayTaskDataItem(it) }.toMutableList()
            // Completed tasks are collected before any removal, so they are still available for
            // the separate section even after being removed from data.
            val hiddenItems =
                data.filter { it.taskDataItem.taskStateInDay == TaskStateInDay.COMPLETED }
            val completedTasksShowTypes = Preferences.completedTasksShowType

            // In both the separate-section and hide modes, completed tasks leave the main list. In
            // any other mode they stay inline in their normal position.
            if (completedTasksShowTypes.shouldShowThemInSeparateSection() || completedTasksShowTypes.shouldHideThem())
                data.removeAll(hiddenItems)
            val itemList = mutableListOf<ScreenDataItem>()

            if (Preferences.splitDayToParts) {
                // Sorting by part-of-day ordinal before grouping means groupBy, which keeps the
                // order in which keys first appear, yields the groups in ordinal order with tasks
                // ordered by task.order inside each.
                data.sortedWith(
                    compareBy(
                        { it.taskDataItem.task.partOfDay.ordinal },
                        { it.taskDataItem.task.order })
                )
                    .groupBy { it.taskDataItem.task.partOfDay }
                    .let { groupedTasks ->
                        groupedTasks.forEach {
                            val partOfDay = it.key
                            val partOfDayItems =
                                groupedTasks[partOfDay] ?: mutableListOf<ScreenDataItem>()

                            // Headers are skipped only when the sole group is ANY_TIME. For
                            // example, tasks only in ANY_TIME give no header, while ANY_TIME plus
                            // one other part gives a header on both groups.
                            val showTitle = groupedTasks.size != 1
                                    || !groupedTasks.containsKey(PartOfDay.ANY_TIME)
                            if (showTitle) {
                                itemList.add(HeaderDataItem(partOfDay.localizedName, 0))
                            }
                            itemList.addAll(partOfDayItems)
                        }
                    }
            } else {
                // When Preferences.splitDayToParts is false, there are no part-of-day headers and all
                // tasks are ordered only by sortKey.
                data.sortedWith(compareBy { it.taskDataItem.task.order })
                    .forEach { itemList.add(it) }
            }

            // The completed section is added only in separate-section mode and only when something
            // is completed, so no empty header appears. Its header gets 1 as its second argument
            // where part-of-day headers get 0.
            if (completedTasksShowTypes.shouldShowThemInSeparateSection() && hiddenItems.isNotEmpty()) {
                itemList += HeaderDataItem(AppUtils.getString2(R.string.completed_habits), 1)
                // Completed tasks in this section are ordered by task.order only, without grouping
                // by part of day.
                hiddenItems.sortedWith(compareBy { it.taskDataItem.task.order })
                    .forEach { itemList.add(it) }
            }

            // Returns a read-only copy of the list that was built.
            return itemList.toList()
        }
    }
}
