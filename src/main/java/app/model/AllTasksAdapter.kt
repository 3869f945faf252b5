/*
 * Binds a reorderable list of habits and their completion ratios into cards showing title,
 * colours, repetition text, reminders, a stopped date, a lock and a progress bar. setItems
 * replaces the whole list, sorted by each task's order, and resets the adapter. getItemViewType
 * and onCreateViewHolder agree on 0 for HeaderItem rows and 1 for task rows, and onBindViewHolder
 * fills in only task rows. A tap either toggles the task's isSelected flag while
 * clickListener.target is the freemium pick screen, or asks clickListener to open the task's
 * stats. Each bind sets the visible properties on both sides of every condition, so a recycled row
 * keeps nothing from the task it showed before.
 */
package app.model

import android.app.Activity
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TaskInAllTasksBinding
import app.binding.TextViewPairBinding
import app.coroutine.core.bottomMargin
import app.coroutine.core.gone
import app.coroutine.core.setOnClick as onClick
import app.icon.HabitIconView
import app.reorder.DraggableViewHolder
import app.reorder.ReorderableAdapter
import app.style.cardBackgroundColor
import app.style.cardElevation
import app.style.cardStrokeColor
import app.style.cardStrokeWidth
import app.style.iconBackgroundColor
import app.ui.handlers.TasksToTaskStatsAction
import app.ui.handlers.StatsFragmentActionHandler
import app.ui.resources.AppUtils
import datetime.toCalendarDay as toDay
import com.garvonex.daldavex.R
import com.garvonex.daldavex.model.data.TaskIcon
import com.garvonex.daldavex.view.fragment.PickFreemiumTasksFragment
import daldavex.viewmodel.TaskCompletionRatio
import java.util.Locale

/**
 * The handler is used both to tell which fragment hosts the list and to open a task's details.
 */
class AllTasksAdapter (
    private val clickListener: StatsFragmentActionHandler
) : ReorderableAdapter() {

    /**
     * Replaces the contents in one step, and a null list leaves the adapter empty. Order comes
     * from task.order, not the incoming sort, so orders 3, 1, 2 display as 1, 2, 3.
     */
    fun setItems(
        tasksCompletionRatiosSorted: List<TaskCompletionRatio>?
    ) {
        val items = if (tasksCompletionRatiosSorted == null) {
            emptyList()
        }
        else {
            tasksCompletionRatiosSorted.sortedBy { it.task.order }.map { AllTasksTaskItem(it) }
        }

        // Clear and addAll change the inherited items list in place rather than swapping it for a
        // new one.
        this.items.clear()
        this.items.addAll(items)

        // Nothing is diffed, so the whole list is redrawn, and pendingMoves is emptied afterwards
        // so moves recorded against the old rows are dropped.
        notifyDataSetChanged()
        pendingMoves.clear()
    }

    /**
     * These values must match the cases in onCreateViewHolder, and any item that is not a
     * HeaderItem is drawn as a task row.
     */
    override fun getItemViewType(position: Int): Int = when(items[position]) {
        is HeaderItem -> 0
        else -> 1
    }

    override fun onBindViewHolder(holder: DraggableViewHolder, position: Int) {
        val item = items[position]

        when (holder) {
            is FrameViewHolder -> {
                // Task rows are created only for view type 1, so the item is expected to be an
                // AllTasksTaskItem, and any other item throws here.
                item as AllTasksTaskItem
                val task = item.taskCompletionRatio.task

                with(holder.binding) {

                    // The row must be inflated with an Activity context because the style helpers
                    // below take that Activity.
                    val context = root.context as Activity

                    // On the downgrade pick a tap picks the habit or takes it back, and a habit not
                    // picked is dimmed; its confirm keeps the picked ones (Task2.isSelected) active.
                    val picking = clickListener.target is PickFreemiumTasksFragment
                    root.alpha = if (picking && !task.isSelected) 0.5f else 1f
                    root.onClick {
                        if (picking) {
                            task.isSelected = !task.isSelected
                            // Uses the holder's position at tap time rather than the bound
                            // position, which can be stale after rows are dragged. The rebind then
                            // recomputes alpha from the flipped isSelected.
                            notifyItemChanged(holder.bindingAdapterPosition)
                        } else {
                            clickListener.onTasksDetails(TasksToTaskStatsAction(task.id, task.isParticularDay))
                        }
                    }

                    textViewTaskTitle.setTextColor(task.color.cardTitleColor(context))
                    textViewTaskTitle.text = task.name

                    val habitBg =
                        AppUtils.getDrawable(R.drawable.rounded_card_stroked_rippled_background) as LayerDrawable
                    // Only the mainLayer GradientDrawable is coloured and set as the background,
                    // so the other layers of the LayerDrawable do not appear on layoutTaskInfo.
                    val habitBgShape =
                        habitBg.findDrawableByLayerId(R.id.mainLayer) as GradientDrawable // Main tile background
                    habitBgShape.setColor(task.cardBackgroundColor(context))
                    // The stroke width is a float dimension cut down to whole pixels, so 2.75
                    // becomes 2.
                    habitBgShape.setStroke(task.cardStrokeWidth(context).toInt(),task.cardStrokeColor(context))
                    layoutTaskInfo.background = habitBgShape
                    layoutTaskInfo.elevation = task.cardElevation(context)

                    // Task icon circle
                    val circleBg =
                        AppUtils.getDrawable(R.drawable.task_icon_bg_in_task_card_all_tasks)
                    // Uses the same pattern as the card: only the layerCircle shape is coloured
                    // and placed behind the task icon.
                    val circleBgShape = (circleBg as LayerDrawable).findDrawableByLayerId(R.id.layerCircle) as GradientDrawable
                    circleBgShape.setColor(task.iconBackgroundColor(context))
                    imageViewTaskIcon.background = circleBgShape

                    // Filled bell when the task has reminders
                    val hasReminders = task.timeReminders?.isNotEmpty() == true

                    // Task is stopped (to represent it and move margins below)
                    val taskIsStopped = task.isStopped

                    // When the task is stopped, the bottom spacing goes to the stopped row and the
                    // reminder row's spacing is reset to 0. Otherwise the reminder row takes that
                    // spacing and the stopped views leave the layout.
                    if (taskIsStopped) {
                        imageViewStoppedIcon.visibility = View.VISIBLE
                        textViewStopped.visibility = View.VISIBLE

                        val reminderTextBottomMargin = AppUtils.getDimension2(R.dimen.no_reminders_set_bottom_margin_in_all_habits_screen)
                                .toInt()
                        imageViewStoppedIcon.bottomMargin(reminderTextBottomMargin,)
                        textViewStopped.bottomMargin(reminderTextBottomMargin,)
                        imageViewNotificationIcon.bottomMargin(0)
                        textViewReminders.bottomMargin(0)

                        // The stop time is turned into a calendar day, and that day's name with
                        // its year fills the stopped_on_day template.
                        val stoppedTime: String? = task.stoppedTime?.toDay()?.displayNameWithYear
                        textViewStopped.text = String.format(Locale.ROOT, AppUtils.getString2(R.string.stopped_on_day), stoppedTime)
                    }
                    else {
                        imageViewStoppedIcon.gone()
                        textViewStopped.gone()

                        val reminderTextBottomMargin = AppUtils.getDimension2(R.dimen.no_reminders_set_bottom_margin_in_all_habits_screen)
                            .toInt()
                        imageViewNotificationIcon.bottomMargin(reminderTextBottomMargin)
                        textViewReminders.bottomMargin(reminderTextBottomMargin)
                    }

                    // The checks run in this order, so a task flagged both daily and weekly shows
                    // the daily text. A task that is none of the three must have particularDay
                    // set, or the !! throws.
                    val repetition = when {
                        task.isDaily -> { task.describeWeekDays() }
                        task.isWeekly -> { task.weeklyRepetitionText() }
                        task.isMonthly -> { task.monthlyRepetitionText() }
                        else -> { task.particularDay!!.weekdayAndDate }
                    }
                    textViewTaskRepetition.text = repetition
                    textViewReminders.text = task.reminderText()

                    // A null or empty timeReminders list gives the outline bell, and any reminder
                    // gives the filled bell.
                    val notificationIcon = if (hasReminders)
                        TaskIcon.BELL_FILLED.iconicFullName
                    else
                        TaskIcon.BELL.iconicFullName

                    // HabitIconView serves here as the Drawable for an ImageView and is built anew
                    // on each bind at the card's icon size.
                    val iconView = HabitIconView(holder.itemView.context, notificationIcon)
                    iconView.run {
                        setIconSize(holder.itemView.resources.getDimension(R.dimen.icon_size_in_task_card_all_tasks))
                    }

                    imageViewNotificationIcon.setImageDrawable(iconView)

                    val taskIconView = HabitIconView(
                        holder.itemView.context,
                        task.icon.iconicFullName
                    )
                    taskIconView.run { // Configure the view
                        setIconColor(task.color.textColor(context))
                        val iconSize = context.resources.getDimension(R.dimen.icon_size_in_task_card_all_tasks)
                        setIconSize(iconSize)
                    }
                    imageViewTaskIcon.setImageDrawable(taskIconView)

                    // The lock icon is shown only for inactive tasks
                    if (task.isActive) {
                        // Width 0 hides the lock while keeping it in the layout. The params are
                        // assigned back so the view lays out again with the new width.
                        val lockLayoutParams = imageViewLock.layoutParams
                        lockLayoutParams.width = 0
                        imageViewLock.layoutParams = lockLayoutParams
                    }
                    else {
                        val lockSize = AppUtils.getDimension2(R.dimen.task_lock_size).toInt()
                        val lockLayoutParams = imageViewLock.layoutParams
                        lockLayoutParams.width = lockSize
                        imageViewLock.layoutParams = lockLayoutParams
                    }

                    // Any ratio strictly between 0 and 1 is raised to 1f, while 0, 1 and values
                    // outside that range pass through, so 0.4 becomes 1f and 0 stays 0.
                    val mainCompletionRatio =
                        if (item.taskCompletionRatio.completionRatio > 0 && item.taskCompletionRatio.completionRatio < 1)
                            1f
                        else
                            item.taskCompletionRatio.completionRatio

                    val progressForegroundBg =
                        AppUtils.getDrawable(R.drawable.task_progress_foreground_in_today_screen) as GradientDrawable // Today progress
                    progressForegroundBg.setColor(task.color.color(root.context as Activity)) // Set the color of this progress

                    val progressForegroundBgWithLevel =
                        ClipDrawable(progressForegroundBg, Gravity.LEFT, ClipDrawable.HORIZONTAL)
                    // The level is the ratio times 100, truncated, so 1f gives level 100 and 0
                    // gives 0.
                    progressForegroundBgWithLevel.level =
                        (mainCompletionRatio * 100).toInt() // Set the progress

                    viewProgressForeground.background = progressForegroundBgWithLevel
                }
            }
            is TextItemViewHolder -> {
                (item as HeaderItem).text
            }
        }
    }

    /**
     * viewType follows getItemViewType: 1 inflates the task card, 0 inflates the header pair, and
     * any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DraggableViewHolder {
        return when (viewType) {
            1 -> {
                val binding =
                    TaskInAllTasksBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FrameViewHolder(binding)
            }
            0 -> {
                val binding =
                    TextViewPairBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TextItemViewHolder(binding)
            }
            else -> {
                throw ClassCastException("Unknown viewType $viewType")
            }
        }
    }


}
