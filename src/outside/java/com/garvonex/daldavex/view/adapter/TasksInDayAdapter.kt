/*
 * Shows one day's tasks in a RecyclerView as task cards mixed with section headers. Callers pass
 * raw TaskDataItem lists to addHeadersAndSubmitList. Under a mutex, buildItemsWithHeaders turns
 * each list into a flat list of header and task entries, and the result is submitted on the main
 * thread so DiffCallback can compare entries by stable id and by data-class equality.
 * getItemViewType and onCreateViewHolder map the two sealed entry kinds to their view holders.
 * onBindViewHolder styles each card from its state, date, category and repetition progress, and
 * wires its clicks to the TaskActionListener; SwipeCallback limits how far a card slides left.
 */
package com.garvonex.daldavex.view.adapter

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import habits.tracker.core.databinding.ItemHeaderInTodayTasksBinding
import habits.tracker.core.databinding.ItemTaskInDayBinding
import habits.tracker.core.databinding.ScreenBinding
import habits.tracker.core.model.item.TaskDataItem
import habits.tracker.core.util.calendar.model.CalendarDay
import habits.tracker.core.util.resources.ResourceUtils
import habits.tracker.core.view.listener.StartNowClickListener
import habits.tracker.core.view.listener.TaskCardClickListener
import habits.tracker.core.view.listener.TaskIconClickListener
import habits.tracker.core.view.widget.swipe.ItemTouchHelperExtension

import com.google.android.gms.internal.firebase_auth_api.zzud
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.model.enums.PartOfDay
import com.garvonex.daldavex.model.enums.TaskStateInDay
import com.garvonex.daldavex.view.adapter.TasksInDayAdapter.DataItemInTodayScreen.HeaderDataItemInTodayScreen
import com.garvonex.daldavex.view.adapter.TasksInDayAdapter.DataItemInTodayScreen.TaskDataItemInTodayScreen
import com.mikepenz.iconics.IconicsDrawable

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import unnamed.IndexedSortComparator
import unnamed.TaskActionClickListener
import unnamed.TaskSortSelector

/**
 * The activity supplies layoutInflater and the header holders' color lookups, while
 * itemClickListener receives every card, start-now and action-panel click set up in
 * onBindViewHolder.
 */
class TasksInDayAdapter(
    private val screenBinding: ScreenBinding,
    itemTouchHelperExtension: ItemTouchHelperExtension,
    private var activity: Activity,
    private val itemClickListener: TaskActionListener
) : ListAdapter<TasksInDayAdapter.DataItemInTodayScreen, RecyclerView.ViewHolder>(DiffCallback()) {

    /**
     * Each callback receives the tapped view and the task entry; onTaskActionsSelected also gets a
     * list of TaskAction values.
     */
    interface TaskActionListener {

        fun onTaskActionsSelected(view: View, task: DataItemInTodayScreen.TaskDataItemInTodayScreen, actions: List<TaskAction>)
        fun onTaskClicked(view: View,task: DataItemInTodayScreen.TaskDataItemInTodayScreen)
        fun onStartNowClicked(view: View,task: DataItemInTodayScreen.TaskDataItemInTodayScreen)
        fun onTaskDoneClicked(view: View,task: DataItemInTodayScreen.TaskDataItemInTodayScreen)
        fun onTaskSkipClicked(view: View,task: DataItemInTodayScreen.TaskDataItemInTodayScreen)

    }

    /**
     * Created once from the constructor's activity and reused for every row inflation.
     */
    private val layoutInflater: LayoutInflater = LayoutInflater.from(activity)
    private val scope = CoroutineScope(Dispatchers.Default)
    /**
     * Held for the whole build-and-submit sequence in addHeadersAndSubmitList, so overlapping
     * calls cannot interleave their list building and submission.
     */
    private val mutex = Mutex()


    /**
     * Every row of the adapter's list is one of these two kinds, and getStableId gives
     * DiffCallback the identity used by areItemsTheSame.
     */
    sealed class DataItemInTodayScreen {
        abstract fun getStableId(): String

        // Identity is the title, so two headers with equal titles count as the same row;
        // buildItemsWithHeaders uses headerType 0 for part-of-day headers and 1 for the completed
        // section.
        data class HeaderDataItemInTodayScreen(val title: String, val headerType: Int) : DataItemInTodayScreen() {
            private val stableId = title

            override fun getStableId(): String = stableId
        }

        // Identity is the task id, so a task whose state or progress changes keeps its row and is
        // rebound rather than removed and reinserted.
        data class TaskDataItemInTodayScreen(val taskDataItem: TaskDataItem) : DataItemInTodayScreen() {
            private val stableId = taskDataItem.task.id

            override fun getStableId(): String = stableId
        }
    }

    data class TaskAction(
        val action: Action,
        var value: Int? = null
    ){
        /**
         * Keep stops code shrinking from removing or renaming these constants.
         */
        @Keep
        enum class Action {
            SKIP, UNDO, NOTE, DONE
        }

        companion object
    }

    class HeaderViewHolder(
        val activity: Activity,
        val binding: ItemHeaderInTodayTasksBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Reports the laid-out width of the actions panel to the touch helper extension; the width is
     * read live, so it is 0 until layoutActions has been laid out.
     */
    class TaskViewHolder(
        screenBinding: ScreenBinding,
        val binding: ItemTaskInDayBinding
    ) : RecyclerView.ViewHolder(binding.root), ItemTouchHelperExtension.ActionsWidthProvider {

        override fun getActionsWidth(): Float {
            return binding.layoutActions.width.toFloat()
        }
    }

    /**
     * Rows match by stable id, then data-class equality decides whether the content changed, so
     * any change in title, headerType or the wrapped TaskDataItem triggers a rebind.
     */
    class DiffCallback : DiffUtil.ItemCallback<DataItemInTodayScreen>() {

        override fun areItemsTheSame(oldItem: DataItemInTodayScreen, newItem: DataItemInTodayScreen): Boolean {
            return oldItem.getStableId() == newItem.getStableId()
        }

        override fun areContentsTheSame(oldItem: DataItemInTodayScreen, newItem: DataItemInTodayScreen): Boolean {
            return oldItem == newItem
        }
    }


    /**
     * These numbers must match the branches of onCreateViewHolder: 1 for task cards, 0 for
     * headers.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)){
            is DataItemInTodayScreen.TaskDataItemInTodayScreen -> 1
            is DataItemInTodayScreen.HeaderDataItemInTodayScreen -> 0
        }
    }

    /**
     * Task rows are inflated and then bound in two steps, while header rows are inflated through
     * their binding directly; any other viewType throws ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            1 -> {
                val view = layoutInflater.inflate(R.layout.item_task_in_day, parent, false)
                val binding = ItemTaskInDayBinding.bind(view)
                TaskViewHolder(screenBinding, binding)
            }
            0 -> {
                HeaderViewHolder(activity, ItemHeaderInTodayTasksBinding.inflate(layoutInflater, parent, false))
            }
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TaskViewHolder -> {
                // The cast holds because the task view type is only returned for task entries.
                val item = getItem(position) as DataItemInTodayScreen.TaskDataItemInTodayScreen
                val listener = itemClickListener


                val today = CalendarDay.today()
                val todayDate = zzud.a4(today)

                val task = item.taskDataItem.task
                val taskDays = item.taskDataItem.taskDays
                val date = item.taskDataItem.date
                val state = item.taskDataItem.state
                // isToday is true for dates on or after today, so only past dates reach the
                // overdue branches below, and isSameDay limits the start-now button to today.
                val isToday = date >= todayDate
                val isSameDay = date == todayDate

                val activity = holder.binding.root.context as Activity

                zzud.A3(holder.binding.layoutContent, TaskCardClickListener(holder, item, listener))
                holder.binding.textViewTaskTitle.setTextColor(task.category.cardTitleColor(activity))
                holder.binding.textViewTaskTitle.text = task.name
                // Strike-through is cleared first because holders are recycled; only the COMPLETED
                // branch below sets it again.
                holder.binding.textViewTaskTitle.paintFlags =
                    holder.binding.textViewTaskTitle.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()

                // Task Icon
                val context = holder.itemView.context

                val iconicsDrawable = IconicsDrawable(context, task.icon.getIconicFullName())

                iconicsDrawable.a(TaskIconClickListener(task, activity))

                holder.binding.imageViewTaskIcon.setImageDrawable(iconicsDrawable)
                val layerDrawable = ResourceUtils.getDrawable(
                    R.drawable.task_icon_bg_in_task_card_all_tasks
                ) as LayerDrawable
                val gradientShape = layerDrawable.findDrawableByLayerId(R.id.layerCircle) as GradientDrawable
                // Ordinals 0 and 2 both use the themed card background color and 1 uses the
                // category color; any other ordinal throws.
                val varColor = when (Preferences.taskIconColorType.ordinal){
                    0 -> ResourceUtils.getColorFromAttr(activity, R.attr.task_icon_bg_on_card)
                    1 -> task.category.color(activity)
                    2 -> ResourceUtils.getColorFromAttr(activity, R.attr.task_icon_bg_on_card)
                    else -> throw NoWhenBranchMatchedException()
                }
                gradientShape.setColor(varColor)

                holder.binding.imageViewTaskIcon.background = gradientShape


                // Start Now
                if (isSameDay && !state.isCompleted() && task.template?.userCanAchieveTaskInApp() == true){
                    // Reached only for today's uncompleted tasks whose template lets the user
                    // achieve them in the app. When the goal is above one repetition, the branch
                    // pairs the button with the repetition text view and its margin dimen;
                    // otherwise it pairs it with the title view and the title margin dimen.
                    zzud.F3(holder.binding.textViewStartNow)
                    val backgroundColor = task.category.color(activity)
                    val textColor = task.category.textColor(activity)
                    // mutate() gives this view its own drawable state, so the tint does not spread
                    // to other views sharing the same background resource.
                    holder.binding.textViewStartNow.background.mutate().setTint(backgroundColor)
                    holder.binding.textViewStartNow.setTextColor(textColor)
                    if (task.goalRepetitionsAmount > 1) {
                        zzud.x(holder.binding.textViewStartNow, holder.binding.textViewRepetitionInDay)
                        zzud.v4(holder.binding.textViewStartNow,
                            ResourceUtils.getDimension(R.dimen.task_in_day_start_now_top_margin_below_repetition_in_day).toInt())
                    } else {
                        zzud.x(holder.binding.textViewStartNow, holder.binding.textViewTaskTitle)
                        zzud.v4(holder.binding.textViewStartNow,
                            ResourceUtils.getDimension(R.dimen.task_in_day_start_now_top_margin_below_task_title).toInt())
                    }
                    zzud.A3(holder.binding.textViewStartNow, StartNowClickListener(holder, listener, item))
                } else zzud.W1(holder.binding.textViewStartNow)



                val descriptionTitle: String
                val descriptionBackgroundColor: Int
                val descriptionTextColor: Int
                // Each state picks a label and two theme attribute ids, which are resolved to
                // colors after the when. PARTIALLY_COMPLETED and WAITING switch to the overdue
                // label and colors when the card's date is before today.
                when (state) {
                    TaskStateInDay.COMPLETED -> {
                        descriptionTitle = ResourceUtils.getString(R.string.completed)
                        descriptionBackgroundColor =
                            R.attr.task_completed_background_color_in_today_screen
                        holder.binding.textViewTaskTitle.paintFlags =
                            holder.binding.textViewTaskTitle.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        descriptionTextColor = R.attr.task_completed_text_color_in_today_screen
                    }
                    TaskStateInDay.PARTIALLY_COMPLETED -> {
                        if (isToday) {
                            descriptionTitle = ResourceUtils.getString(R.string.partially_completed)
                            descriptionBackgroundColor =
                                R.attr.task_partially_completed_background_color_in_today_screen
                            descriptionTextColor =
                                R.attr.task_partially_completed_text_color_in_today_screen
                        } else {
                            descriptionTitle = ResourceUtils.getString(R.string.overdue)
                            descriptionBackgroundColor =
                                R.attr.task_overdue_background_color_in_today_screen
                            descriptionTextColor = R.attr.task_overdue_text_color_in_today_screen
                        }
                    }
                    TaskStateInDay.SKIPPED -> {
                        descriptionTitle = ResourceUtils.getString(R.string.skipped)
                        descriptionBackgroundColor = R.attr.task_skipped_background_color_in_today_screen
                        descriptionTextColor = R.attr.task_skipped_text_color_in_today_screen
                    }
                    TaskStateInDay.WAITING -> {
                        if (isToday){
                            descriptionTitle = ResourceUtils.getString(R.string.go_for_it)
                            descriptionBackgroundColor =
                                R.attr.task_is_waiting_background_color_in_today_screen
                            descriptionTextColor =
                                R.attr.task_is_waiting_text_color_in_today_screen
                        } else {
                            descriptionTitle = ResourceUtils.getString(R.string.overdue)
                            descriptionBackgroundColor =
                                R.attr.task_overdue_background_color_in_today_screen
                            descriptionTextColor = R.attr.task_overdue_text_color_in_today_screen
                        }
                    }
                }
                holder.binding.textViewDescription.text = descriptionTitle
                holder.binding.textViewDescription.background.mutate().setTint(
                    ResourceUtils.getColorFromAttr(activity, descriptionBackgroundColor))
                holder.binding.textViewDescription.setTextColor(
                    ResourceUtils.getColorFromAttr(activity, descriptionTextColor))


                // Repetition in day
                var completedRepetitions =
                    taskDays.firstOrNull { it.taskId == task.id && it.date == date }?.completedQuantity ?: 0
                // completedQuantity comes from the taskDays record matching both this task's id
                // and the card's date, or 0 if no record matches. The repetition text is shown
                // only for goals above one, for example 2 done of 3.
                if (task.goalRepetitionsAmount > 1) {
                    holder.binding.textViewRepetitionInDay.setTextColor(task.category.color(activity))
                    zzud.F3(holder.binding.textViewRepetitionInDay)
                    completedRepetitions =
                        taskDays.firstOrNull { it.taskId == task.id && it.date == date }?.completedQuantity ?: 0

                    holder.binding.textViewRepetitionInDay.text = String.format(
                        Locale.ROOT,
                        ResourceUtils.getString(R.string.repetition_in_day_in_today_screen),
                        completedRepetitions.toString(),
                        task.goalRepetitionsAmount.toString(),
                        task.repetitionType.getLocalized(task.goalRepetitionsAmount)
                    )
                } else {
                    zzud.W1(holder.binding.textViewRepetitionInDay)
                }

                // Progress
                val percentProgressed =
                    completedRepetitions.toFloat() /
                            task.goalRepetitionsAmount * 100 * 100
                // ClipDrawable levels run from 0 to 10000, so the fraction is scaled by 100 twice.
                // For example, 2 of 4 repetitions gives 0.5 × 10000 = 5000 and reveals the left
                // half of the bar, and a one-repetition task with quantity 1 gets level 10000, a
                // full bar.
                val progressForegroundDrawable = ResourceUtils.getDrawable(
                    R.drawable.task_progress_foreground_in_today_screen
                ) as GradientDrawable
                progressForegroundDrawable.setColor(task.category.color(activity))

                val clipDrawable = ClipDrawable(progressForegroundDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL).apply {
                    level = percentProgressed.toInt()
                }

                holder.binding.viewProgressForeground.background = clipDrawable

                // Card actions
                val actionsActivity = holder.binding.root.context as Activity
                // All three action backgrounds are mutated before tinting, for the same sharing
                // reason as the description badge.
                holder.binding.layoutUndo.background.mutate().setTint(
                    ResourceUtils.getColorFromAttr(actionsActivity, R.attr.task_action_undo_background_color)
                )
                holder.binding.layoutSkip.background.mutate().setTint(
                    ResourceUtils.getColorFromAttr(actionsActivity, R.attr.task_action_skip_background_color)
                )
                holder.binding.layoutDone.background.mutate().setTint(
                    ResourceUtils.getColorFromAttr(actionsActivity, R.attr.task_action_done_background_color)
                )

                // Completed and skipped cards offer only undo; waiting and partially completed
                // cards offer skip and done.
                when (state){
                    TaskStateInDay.COMPLETED,  TaskStateInDay.SKIPPED -> {
                        zzud.F3(holder.binding.layoutUndo)
                        zzud.W1(holder.binding.layoutSkip)
                        zzud.W1(holder.binding.layoutDone)
                    }
                    TaskStateInDay.WAITING,  TaskStateInDay.PARTIALLY_COMPLETED -> {
                        zzud.F3(holder.binding.layoutSkip)
                        zzud.F3(holder.binding.layoutDone)
                        zzud.W1(holder.binding.layoutUndo)
                    }
                }

                // Every card gets all three listeners, whichever layouts are visible; the first
                // argument is 0 for done, 1 for skip and 2 for undo.
                zzud.A3(holder.binding.layoutDone, TaskActionClickListener(0, listener, holder.binding, item))
                zzud.A3(holder.binding.layoutSkip, TaskActionClickListener(1, listener, holder.binding, item))
                zzud.A3(holder.binding.layoutUndo, TaskActionClickListener(2, listener, holder.binding, item))

            }
            is HeaderViewHolder -> {
                // Header rows show only the title, colored through the activity stored in the
                // holder rather than the view context.
                val header = getItem(position) as DataItemInTodayScreen.HeaderDataItemInTodayScreen
                holder.binding.textViewName.text = header.title
                holder.binding.textViewName.setTextColor(
                    ResourceUtils.getColorFromAttr(holder.activity, R.attr.part_of_day_text_in_all_tasks))
            }
        }
    }

    /**
     * Building runs on the caller's dispatcher, and only submitList switches to Dispatchers.Main,
     * as ListAdapter expects. Because the lock is held until submission finishes, a second call
     * waits, and its list is submitted after the first.
     */
    suspend fun addHeadersAndSubmitList(list: List<TaskDataItem>) {
        mutex.withLock {
            val items = buildItemsWithHeaders(list)
            withContext(Dispatchers.Main){
                submitList(items)
            }
        }
    }

    /**
     * Completed tasks are collected first and removed from the main list when they go to a
     * separate section or are hidden; otherwise they stay among the others. For example, with
     * grouping on and a separate section, morning A, evening B and completed C give [morning
     * header, A, evening header, B, completed header, C]. An empty input gives an empty list.
     */
    fun buildItemsWithHeaders(list: List<TaskDataItem>): List<DataItemInTodayScreen> {
        val originalItems = list
            .map { TaskDataItemInTodayScreen(it) }
            .toMutableList<DataItemInTodayScreen>()
        val completedItems = mutableListOf<DataItemInTodayScreen>()

        originalItems.forEach { dataItem ->
            if ((dataItem as TaskDataItemInTodayScreen).taskDataItem.state == TaskStateInDay.COMPLETED)
                completedItems += dataItem
        }

        val completedTasksShowType = Preferences.completedTasksShowType
        if (completedTasksShowType.shouldShowThemInSeparateSection() || completedTasksShowType.shouldHideThem()) {
            originalItems.removeAll(completedItems)
        }

        val itemsWithHeaders = mutableListOf<DataItemInTodayScreen>()

        if (Preferences.groupByPartOfDay) {
            originalItems
                .sortedWith(compareBy(TaskSortSelector.primary, TaskSortSelector.secondary))
                .groupBy { (it as TaskDataItemInTodayScreen).taskDataItem.task.timeOfDay }
                .let {
                    // Headers are left out when every task is ANY_TIME, so a day without a
                    // time-of-day split shows a plain list; groupBy keeps the groups in the order
                    // their keys first appear after sorting.
                    val shouldShowPartOfDayLabel = !(it.size == 1 && it.containsKey(PartOfDay.ANY_TIME))
                    it.keys.forEach { partOfDay ->
                        if (shouldShowPartOfDayLabel){
                            val partOfDayTitle = partOfDay.getLocalizedName()
                            itemsWithHeaders.add(HeaderDataItemInTodayScreen(partOfDayTitle, 0))
                        }
                        itemsWithHeaders.addAll(it[partOfDay].orEmpty())
                    }
                }
        } else {
            // Without grouping no part-of-day headers are added, and the tasks are ordered by
            // IndexedSortComparator with argument 0.
            originalItems.sortedWith(IndexedSortComparator<DataItemInTodayScreen>(0)).map {
                itemsWithHeaders.add(it)
            }
        }

        // The completed section is added only when the preference asks for it and at least one
        // task is completed, so no empty header appears; its tasks are ordered by
        // IndexedSortComparator with argument 1.
        if (completedTasksShowType.shouldShowThemInSeparateSection() && completedItems.isNotEmpty()) {
            val title = ResourceUtils.getString(R.string.completed_habits)
            itemsWithHeaders.add(HeaderDataItemInTodayScreen(title, 1))
            completedItems.sortedWith(IndexedSortComparator<DataItemInTodayScreen>(1)).map {
                itemsWithHeaders.add(it)
            }
        }
        return itemsWithHeaders.toList()
    }

    /**
     * onSwiped does nothing and onMove returns false, so this callback only controls how the
     * swiped card is drawn.
     */
    class SwipeCallback : ItemTouchHelperExtension.Callback() {

        override fun getMovementFlags(recyclerView: RecyclerView?, viewHolder: RecyclerView.ViewHolder?): Int {
            // Swipe to the left only, no dragging
            return 1028
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder?, direction: Int) {

        }

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            return false
        }


        /**
         * Purely vertical movement goes to the base implementation. For task cards, the content is
         * translated by dX, clamped so it never slides past the action panel: with a 300 px panel,
         * a dX of -450 becomes -300.
         */
        override fun onChildDraw(canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, varDX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
            var dX = varDX
            if (dY != 0f && dX == 0f) super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            if (viewHolder is TaskViewHolder){
                val viewHolderTask = viewHolder
                if (dX < -viewHolderTask.binding.layoutActions.width){
                    dX = -viewHolderTask.binding.layoutActions.width.toFloat()
                    zzud.u2("RRR dX = $dX")
                }
                viewHolderTask.binding.layoutContent.translationX = dX
            }
        }
    }
}
