/*
 * Shows a completion chart for one task, with five bars per page, where each bar is a month or a
 * week and its fill height is the share of expected completions actually done. setTaskProgress
 * clears and rebuilds the two sorted bar maps through fillMonthBars and fillWeekBars. It fills
 * each bar's top (expected) and bottom (done) counts, then runs updateChartTypeButtons,
 * updateXLabels, updateSelectedBarIndex, selectBar and updateNavigationArrows in that order. The
 * weekly/monthly buttons and the page arrows rerun the same chain without the rebuild. weeklyMode
 * picks which map every step reads, and updateXLabels stores each visible bar's data in its view's
 * tag, which selectBar then reads.
 */
package com.garvonex.daldavex.view.custom

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.garvonex.daldavex.app.App
import androidx.core.graphics.ColorUtils
import app.helpers.AppFactory
import app.calendar.DayInWeekMapper
import app.binding.FooterBinding
import app.date.CalendarDate
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.model.data.DayInWeek
import com.garvonex.daldavex.model.data.TaskColor
import datetime.toCalendarDay
import app.calendar.CalendarDay
import util.toDayKey
import range.CalendarDateRange.between
import app.calc.Task2 as Task
import app.calc.TaskEntry
import app.menu.BarData
import app.ui.resources.AppUtils
import androidx.core.view.children
import app.coroutine.core.hide as gone
import app.coroutine.core.hide
import app.coroutine.core.setOnClick
import app.coroutine.core.setBackgroundTintColor as setTint
import app.coroutine.core.show
import java.util.Date
import java.util.Locale
import java.util.SortedMap
import java.util.TreeMap
import org.threeten.bp.Month
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.TextStyle

/**
 * Needs a Context that is an Activity, because several methods cast it to read theme colours and
 * task colours.
 */
class TaskCompletionGraphView(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs, 0) {
    /**
     * Holds the footer layout inflated and attached in init; every child view is reached through
     * it.
     */
    private val binding: FooterBinding
    /**
     * One bar per month, keyed by the first day of the month. The TreeMap keeps the keys in their
     * natural order, and paging counts positions in that order, so position 0 is the earliest
     * period.
     */
    private val monthBars = TreeMap<CalendarDay, BarData>()
    /**
     * Same as monthBars but for weeks, keyed by the first day of each week according to the
     * first-day-of-week preference.
     */
    private val weekBars = TreeMap<CalendarDay, BarData>()
    /**
     * Number of bar views inflated once in init and reused on every page. The fill functions pad
     * each map to a multiple of it so every page is full.
     */
    private val barsPerPage = 5
    /**
     * Zero-based page into the active map; page p shows map positions p*5 through p*5+4.
     */
    var pageIndex = DEFAULT_SELECTED_PAGE
    /**
     * Position of the highlighted bar within the visible page, from 0 to barsPerPage-1, written by
     * updateSelectedBarIndex.
     */
    var selectedBarIndex: Int = 0
    /**
     * True shows weekBars and false shows monthBars; set by the chart-type buttons and by
     * setTaskProgress for weekly tasks.
     */
    var weeklyMode = false
    /**
     * Mirrors the task's stoppedTime; null means the task is still running, and today is used as
     * the day to locate.
     */
    private var selectedDate: Date? = null
    /**
     * Colour used for the bar fills and the selected chart-type button; replaced on every
     * setTaskProgress call.
     */
    private var taskColor = TaskColor.COLOR_7

    init {
        // Inflated with this view as parent and attached, so the footer becomes this layout's
        // child.
        binding = FooterBinding.inflate(LayoutInflater.from(context), this, true)

        // Add vertical labels
        var i = 100
        // 100 % 25 is 0, so the loop adds five labels from top to bottom: 100, 75, 50, 25 and 0.
        val lower = 100 % 25
        while (i >= lower) {
            val percentageView =
                LayoutInflater.from(context).inflate(R.layout.layout_graph_percentage_item, null) as TextView
            percentageView.text =
                App.instance.resources.getString(R.string.x_percentage, i.toString())
            binding.layoutPercentageLabels.addView(percentageView)

            i -= 25
        }

        // init five bars
        for (b in 0 until barsPerPage) {
            val barItem = LayoutInflater.from(context)
                .inflate(R.layout.layout_graph_bar_item, binding.layoutBars, false) as ViewGroup
            val progressBar = barItem.findViewById<View>(R.id.viewProgressForeground)
            val lp = progressBar!!.layoutParams as RelativeLayout.LayoutParams
            // Zero height keeps each bar empty until updateXLabels posts its real height.
            lp.height = 0
            progressBar!!.layoutParams = lp
            binding.layoutBars.addView(barItem)

            // x labels
            val xLabel = LayoutInflater.from(context)
                .inflate(R.layout.layout_task_graph_bar_label_x_item, binding.layoutBarsXLabel, false) as TextView
            binding.layoutBarsXLabel.addView(xLabel)
        }
        // Posted so it runs after attachment. At that point the maps are empty and pagesCount is
        // 0, so with pageIndex 0 only the previous arrow ends up hidden.
        binding.layoutGraphFooter.post { updateNavigationArrows() }
        // updateChartTypeButtons also moves pageIndex to the last page of the chosen map, so it
        // must run before updateXLabels reads the page.
        binding.textViewWeekly.setOnClick {
            weeklyMode = true
            updateChartTypeButtons()
            updateXLabels()
            updateSelectedBarIndex()
            selectBar(selectedBarIndex)
            updateNavigationArrows()
        }
        // Same chain as the weekly button, landing on the last page of monthBars.
        binding.textViewMonthly.setOnClick {
            weeklyMode = false
            updateChartTypeButtons()
            updateXLabels()
            updateSelectedBarIndex()
            selectBar(selectedBarIndex)
            updateNavigationArrows()
        }
        // Each arrow moves one page within 0 to pagesCount-1, then rebuilds the labels, reselects
        // a bar and refreshes the arrows.
        binding.imageViewPrevious.setOnClick {
            if (pageIndex > 0) {
                pageIndex--
                updateXLabels()
                updateSelectedBarIndex()
                selectBar(selectedBarIndex)
                updateNavigationArrows()
            }
        }
        binding.imageViewNext.setOnClick {
            // pagesCount - 1 is the last page; with 10 bars that is page 1, so next does nothing
            // there.
            if (pageIndex < pagesCount - 1) {
                pageIndex++
                updateXLabels()
                updateSelectedBarIndex()
                selectBar(selectedBarIndex)
                updateNavigationArrows()
            }
        }

        // Add click listeners for progress bars and their x-labels
        var index = 0
        // Child positions match the bar positions that selectBar and updateXLabels use.
        for (view in binding.layoutBars.children) {
            // Copied into a val so each listener keeps its own position rather than the counter's
            // final value.
            val barIndex = index
            view.setOnClick { selectBar(barIndex) }
            index++
        }
        index = 0
        // The x labels share the same positions, so tapping a label selects the bar above it.
        for (view in binding.layoutBarsXLabel.children) {
            val barIndex = index
            view.setOnClick { selectBar(barIndex) }
            index++
        }
    }

    /**
     * Builds the fill gradient from a faint version of the task colour to the full colour; the
     * getter runs again on every read.
     */
    private val barProgressForegroundDrawable: GradientDrawable
        /**
         * Gradient drawable whose colors are based on the taskColor object.
         */
        private get() {
            val drawableBarProgressForeground =
                AppUtils.getDrawable(R.drawable.stats_progress_bar_foreground) as GradientDrawable
            // The first colour gets alpha (0.150 * 255).toInt() = 38 out of 255, and the second
            // keeps the colour as it is.
            drawableBarProgressForeground.colors = intArrayOf(
                ColorUtils.setAlphaComponent(taskColor.color(context as Activity), (0.150f * 255).toInt()),
                taskColor.color(context as Activity)
            )
            return drawableBarProgressForeground
        }

    /**
     * Integer division is exact because both maps are padded to multiples of barsPerPage; 10 bars
     * give 2 pages, and an empty map gives 0.
     */
    val pagesCount: Int
        get() = if (weeklyMode) weekBars.size / barsPerPage else monthBars.size / barsPerPage

    /**
     * Must run after the maps are filled and pageIndex is set. Its result is only stored, so
     * selectBar(selectedBarIndex) has to follow it.
     */
    fun updateSelectedBarIndex() {
        // Select the visible bar which contains the stopped date (or today),
        // else select the first visible bar

        // Collect the bars of the current page
        val mapBars = if (weeklyMode) weekBars else monthBars
        // Takes map positions pageIndex*5 through pageIndex*5+4; with pageIndex 1 that is
        // positions 5 to 9.
        val visibleBars = ArrayList<BarData>()
        var index = 0
        for (bd in mapBars.values) {
            if (index >= pageIndex * barsPerPage && index < (pageIndex + 1) * barsPerPage) {
                visibleBars.add(bd)
            }
            index++
        }

        // selectedDate is set only if user had set the task stopped date
        val calendarDay = if (selectedDate != null) selectedDate!!.toCalendarDay() else AppFactory.today()
        // This local shadows the property, and -1 marks that no visible bar covered the day.
        var selectedBarIndex = -1
        for (i in visibleBars.indices) {
            val bd = visibleBars[i]
            // Comparing against both ends makes the range inclusive, so a day equal to dayStart or
            // dayEnd matches.
            if (calendarDay.compareKeys(bd.dayStart) >= 0 && calendarDay.compareKeys(bd.dayEnd) <= 0) {
                selectedBarIndex = i
                break
            }
        }
        // Falls back to the first visible bar, for example when browsing an older page that does
        // not hold the day.
        this.selectedBarIndex =
            if (selectedBarIndex > -1) selectedBarIndex else 0
    }

    /**
     * Adds one bar per calendar month from the task's start month through the month of its end
     * (the stop day or today). It then adds months after the end until the count is a multiple of
     * barsPerPage.
     */
    fun fillMonthBars(task: Task) {
        val calendarDayStartDate = task.startingDay.toLocalDate()
        val endDate = if (task.stoppedTime == null) AppFactory.today()
        else task.stoppedTime!!.toCalendarDay()
        val calendarDayEndDate = endDate!!.toLocalDate()
        // False when the end day is before the start day; then no regular bars are made and only
        // padding is added.
        val hasMore = !endDate.isBefore(task.startingDay)
        var currentCalendarDate = calendarDayStartDate.getFirstCalendarDayInMonth()
        // Month starts are compared through their string keys from toKey, up to and including the
        // end's month.
        while (hasMore && (toKey(currentCalendarDate!!) <= toKey(calendarDayEndDate.getFirstCalendarDayInMonth()))) {
            val startDayInMonthKey = currentCalendarDate.toDayKey()
            val endDayInMonthKey = currentCalendarDate.getLastCalendarDayInMonth()!!.toDayKey()

            // Existing keys are left alone, so a repeated call on the same map keeps the earlier
            // bars and their counts.
            if (!monthBars.containsKey(startDayInMonthKey)) {
                // True only for the bar of the end's month; every other regular bar passes false.
                val hasTodayBar = toKey(calendarDayEndDate.getFirstCalendarDayInMonth()) == startDayInMonthKey.key
                monthBars[startDayInMonthKey] = BarData(
                    task,
                    startDayInMonthKey,
                    endDayInMonthKey,
                    hasTodayBar,
                    false
                )
            }
            // Go to next month
            currentCalendarDate =
                CalendarDate(currentCalendarDate.date.plusMonths(1L))
        }
        // If monthBars size equals zero or isn't a multiple of barsPerPage, add future bars
        if (monthBars.size == 0 || monthBars.size % barsPerPage != 0) {
            // Example: 7 month bars leave 7 % 5 = 2, so 3 padding bars are added; an empty map
            // gets 5.
            val barsCount = barsPerPage - monthBars.size % barsPerPage
            for (i in 1..barsCount) {
                // Padding months count from the end's month, so i = 1 is the month after it. These
                // bars pass false as the fourth argument and true as the last.
                var modifiedDate = calendarDayEndDate.getFirstCalendarDayInMonth()!!
                    .date
                    .plusMonths(i.toLong())

                val dayInMonthKey = CalendarDate(modifiedDate)
                    .getFirstCalendarDayInMonth()!!.toDayKey()
                val endDayInMonthKey = CalendarDate(modifiedDate)
                    .getLastCalendarDayInMonth()!!.toDayKey()
                monthBars[dayInMonthKey] = BarData(
                    task,
                    dayInMonthKey,
                    endDayInMonthKey,
                    false,
                    true
                )
            }
        }
    }

    /**
     * Same steps as fillMonthBars but with weeks, using the first day of the week from Preferences
     * so the week keys match the ones setTaskProgress looks up.
     */
    fun fillWeekBars(task: Task) {
        val calendarDayStartDate = task.startingDay.toLocalDate()
        val endDate = if (task.stoppedTime == null) AppFactory.today()
        else task.stoppedTime!!.toCalendarDay()
        val calendarDayEndDate = endDate!!.toLocalDate()
        val hasMore = !endDate.isBefore(task.startingDay)
        val dayOfWeek = Preferences.firstDayInWeek.toDayOfWeek()

        var currentCalendarDate = calendarDayStartDate.getFirstCalendarDayInWeek(dayOfWeek)
        // Covers weeks from the start's week to the end's week, inclusive.
        while (hasMore && (toKey(currentCalendarDate!!) <= toKey(calendarDayEndDate.getFirstCalendarDayInWeek(dayOfWeek)))) {
            val startDayOfWeekKey = currentCalendarDate.toDayKey()
            val endDayOfWeekKey = currentCalendarDate.getLastCalendarDayInWeek(dayOfWeek)!!.toDayKey()
            if (!weekBars.containsKey(startDayOfWeekKey)) {
                val hasTodayBar = toKey(calendarDayEndDate.getFirstCalendarDayInWeek(dayOfWeek)) == startDayOfWeekKey.key
                weekBars[startDayOfWeekKey] =
                    BarData(task, startDayOfWeekKey, endDayOfWeekKey, hasTodayBar, false)
            }
            currentCalendarDate = CalendarDate(
                currentCalendarDate.date.plusWeeks(1L)
            )
        }
        // If weekBars size equals zero or isn't a multiple of barsPerPage, add future bars
        if (weekBars.size == 0 || weekBars.size % barsPerPage != 0) {
            // Example: 12 week bars leave 2, so 3 more weeks are added after the end's week; 10
            // bars need none.
            val barsCount = barsPerPage - weekBars.size % barsPerPage
            for (i in 1..barsCount) {
                val modifiedDate = calendarDayEndDate.getFirstCalendarDayInWeek(dayOfWeek)!!
                    .date
                    .plusWeeks(i.toLong())
                val dayOfWeekKey = CalendarDate(modifiedDate)
                    .getFirstCalendarDayInWeek(dayOfWeek)!!.toDayKey()
                val endDayOfWeekKey = CalendarDate(modifiedDate)
                    .getLastCalendarDayInWeek(dayOfWeek)!!.toDayKey()
                weekBars[dayOfWeekKey] = BarData(task, dayOfWeekKey, endDayOfWeekKey, false, true)
            }
        }
    }

    /**
     * Sets the header to the bar's period and percentage, then restyles every bar and label so
     * only selectedIndex is highlighted.
     */
    fun selectBar(selectedIndex: Int) {
        // Requires updateXLabels to have run first: the child's tag must already hold a BarData,
        // or nothing is updated.
        val childView = binding.layoutBars.getChildAt(selectedIndex) as ViewGroup
        val barData = childView.tag as? BarData ?: return

        // Set the bar subtitle, label day or week
        // Weekly or Monthly graph page
        val subTitle: String
        if (weeklyMode) {
            val dayOfWeek = Preferences.firstDayInWeek.toDayOfWeek()
            val stoppedDate = if (barData.task.stoppedTime == null
            ) CalendarDate.today()
            else barData.task.stoppedTime!!.toCalendarDay()
                .toLocalDate()
            // Uses the named label only when the bar starts the week that holds the stop day (or
            // today): current week while the task runs, last week once it has stopped.
            if (toKey(stoppedDate.getFirstCalendarDayInWeek(dayOfWeek)) == barData.dayStart.key) {
                subTitle =
                    if (barData.task.isNotStopped()) AppUtils.getString2(R.string.current_week) else AppUtils.getString2(
                        R.string.last_week
                    )
            } else {
                // Other weeks show their own range, with both ends formatted as short month name
                // and two-digit day.
                val pattern = "MMM dd"
                val formatter = DateTimeFormatter.ofPattern(pattern)
                val start = formatter.format(barData.dayStart.toLocalDate().date)
                val to = formatter.format(barData.dayEnd.toLocalDate().date)
                subTitle =
                    String.format(Locale.ROOT, AppUtils.getString2(R.string.task_weekly_graph_page_title), start, to)
            }
        } else {
            val stoppedDate = if (barData.task.stoppedTime == null
            ) CalendarDate.today()
            else barData.task.stoppedTime!!.toCalendarDay()
                .toLocalDate()
            if (toKey(stoppedDate.getFirstCalendarDayInMonth()) == barData.dayStart.key) {
                subTitle =
                    if (barData.task.isNotStopped()) AppUtils.getString2(R.string.current_month) else AppUtils.getString2(
                        R.string.last_month
                    )
            } else {
                // Other months show the full month name and year.
                val pattern = "MMMM yyyy"
                val formatter = DateTimeFormatter.ofPattern(pattern)
                subTitle = formatter.format(barData.dayStart.toLocalDate().date)!!
            }
        }
        binding.textViewSelectedRange.text = subTitle

        // Set the selected days range as percentage
        var subTitle2: String
        // Padding bars show the unavailable text; others show done over expected, rounded to a
        // whole percent, so 3 of 4 shows 75% and a barTop of 0 shows 0%.
        subTitle2 = if (barData.barIsInFuture
        ) AppUtils.getString2(R.string.unavailable) else formatPercent(
            0, (if (barData.barTop == 0
            ) 0.0f else barData.barBottom.toFloat() / barData.barTop).toDouble()
        )
        binding.textViewSelectedPercentage.text = subTitle2

        // Highlight the background of the selected bar
        for ((i, viewBar) in binding.layoutBars
            .children.withIndex()) {
            val container = viewBar as ViewGroup
            val viewProgressBackground = container
                .findViewById<View>(R.id.viewProgressBackground)
            val drawableBarProgressBackground: Drawable?
            if (i == selectedIndex) {
                val selectedBackground = AppUtils.getDrawable(
                    R.drawable.stats_progress_bar_background_selected
                ) as GradientDrawable
                val strokeColor = AppUtils.getActivityThemeColor(
                    context
                        as Activity, R.attr.stats_graph_vertical_bar_selected_stroke
                )
                selectedBackground
                    .setStroke(
                        AppUtils.getDimension2(
                            R.dimen.stats_graph_vertical_bar_stroke_width
                        ).toInt(), strokeColor
                    )
                drawableBarProgressBackground = selectedBackground
            } else {
                drawableBarProgressBackground = AppUtils.getDrawable(
                    R.drawable.stats_progress_bar_background
                )
            }
            viewProgressBackground!!.background = drawableBarProgressBackground
        }

        // Set the selected labelX Color and bold the font
        val childCount = binding.layoutBarsXLabel.childCount
        for (i in 0 until childCount) {
            val textViewBarLabelX =
                binding.layoutBarsXLabel.getChildAt(i) as TextView
            val activity = textViewBarLabelX.context as Activity
            if (i == selectedIndex) {
                textViewBarLabelX.setTextColor(
                    AppUtils.getActivityThemeColor(
                        activity, R.attr.graph_label_x_color_selected
                    )
                )
                // Creating from the current typeface with BOLD or NORMAL changes the weight and
                // keeps the family.
                textViewBarLabelX.typeface = Typeface.create(textViewBarLabelX.typeface, Typeface.BOLD)
            } else {
                textViewBarLabelX.setTextColor(
                    AppUtils.getActivityThemeColor(
                        activity, R.attr.graph_label_x_color_unselected
                    )
                )
                textViewBarLabelX.typeface = Typeface.create(textViewBarLabelX.typeface, Typeface.NORMAL)
            }
        }
    }

    /**
     * Entry point that rebuilds both maps from scratch. The task's kind decides which maps are
     * filled and how each bar's counts are computed.
     */
    fun setTaskProgress(task: Task, taskProgress: List<TaskEntry>) {
        monthBars.clear()
        weekBars.clear()

        // selectedDate is set only if user had set the stopped date
        selectedDate = task.stoppedTime
        taskColor = task.color
        // Weekly tasks force weekly mode; for other tasks weeklyMode keeps its current value.
        if (task.isWeekly()) {
            weeklyMode = true
        }
        // For daily tasks, every day in the task's range whose weekday is in repeatDays adds one
        // to the expected count of its month bar and its week bar. It also adds one to their done
        // counts if an entry for this task has that day's key.
        if (task.isDaily()) {
            fillMonthBars(task)
            fillWeekBars(task)
            val calendarDayStartDate = task.startingDay.toLocalDate()
            val endDate = if (task.stoppedTime == null) AppFactory.today()
            else task.stoppedTime!!.toCalendarDay()
            val calendarDayEndDate = endDate!!.toLocalDate()
            val repeatDays = task.repeatDays
            val daysBetween = between(calendarDayStartDate, calendarDayEndDate)
            val dayOfWeek = Preferences.firstDayInWeek.toDayOfWeek()
            for (calendarDay in daysBetween!!) {
                val dayInWeek = calendarDay.date.dayOfWeek
                // Example: with repeatDays Monday and Thursday over a full week, that week's bar
                // gets barTop 2; one matching entry gives barBottom 1, a 50% bar.
                if (repeatDays.contains(DayInWeekMapper.fromDayOfWeek(dayInWeek!!))) {
                    val startDayInMonthKey = calendarDay.getFirstCalendarDayInMonth()!!.toDayKey()
                    // The null checks skip a count when no bar has the day's month or week key.
                    val monthData = monthBars[startDayInMonthKey]
                    if (monthData != null) {
                        // Update bar top
                        monthData.barTop++
                    }
                    val startDayOfWeekKey = calendarDay.getFirstCalendarDayInWeek(dayOfWeek)!!.toDayKey()
                    val weekData = weekBars[startDayOfWeekKey]
                    if (weekData != null) {
                        // Update bar top
                        weekData.barTop++
                    }
                    var found = false
                    // Scans every entry for each scheduled day and stops at the first match, so
                    // duplicate entries for one day count once.
                    for (taskEntry in taskProgress) {
                        if (taskEntry.day.key == toKey(calendarDay) && taskEntry.taskId == task.id
                        ) {
                            found = true
                            break
                        }
                    }
                    if (found) {
                        if (monthData != null) {
                            // Update bar bottom
                            monthData.barBottom++
                        }
                        if (weekData != null) {
                            // Update bar bottom
                            weekData.barBottom++
                        }
                    }
                }
            }
        } else if (task.isWeekly()) {
            // For weekly tasks, every week bar expects weeklyCount completions and counts this
            // task's entries dated inside the week, both ends included. Four entries against
            // weeklyCount 3 give a share of 1.33.
            fillWeekBars(task)
            val repeatTimes = task.weeklyCount
            for (weekData in weekBars.values) {
                weekData.barTop = repeatTimes

                var completedTimes = 0
                for (taskEntry in taskProgress) {
                    if (taskEntry.taskId == task.id && taskEntry.day
                            .compareKeys(weekData.dayStart) >= 0 && taskEntry.day
                            .compareKeys(
                                weekData.dayEnd
                            ) <= 0
                    ) {
                        completedTimes++
                    }
                }
                weekData.barBottom = completedTimes
            }
            // With only one period type, the weekly/monthly switch is hidden and the title is
            // centred in its place.
            binding.layoutChartType.gone()
            binding.layoutHeader.alignTitle(binding.textViewTaskCompletionGraph)
            binding.textViewTaskCompletionGraph.text = AppUtils.getString2(R.string.weekly_completion_graph)
        } else if (task.isMonthly()) {
            // Follows the weekly branch with months and monthlyCount; padding bars also receive
            // monthlyCount as their expected count.
            fillMonthBars(task)
            val repeatTimes = task.monthlyCount
            for (monthData in monthBars.values) {
                monthData.barTop = repeatTimes

                var completedTimes = 0
                for (taskEntry in taskProgress) {
                    if (taskEntry.taskId == task.id && taskEntry.day
                            .compareKeys(monthData.dayStart) >= 0 && taskEntry.day
                            .compareKeys(
                                monthData.dayEnd
                            ) <= 0
                    ) {
                        completedTimes++
                    }
                }
                monthData.barBottom = completedTimes
            }
            binding.layoutChartType.gone()
            binding.layoutHeader.alignTitle(binding.textViewTaskCompletionGraph)
            binding.textViewTaskCompletionGraph.text = AppUtils.getString2(R.string.monthly_completion_graph)
        } else {
            // Any other kind of task returns here with both maps already cleared and the views
            // left unchanged.
            return
        }

        // Update progress bar foreground color
        for (b in 0 until barsPerPage) {
            // All five bars get a fill built from the taskColor set above.
            val barItem = binding.layoutBars.getChildAt(b) as ViewGroup
            val drawableBarProgressForeground = barProgressForegroundDrawable
            val progressBar = barItem.findViewById<View>(R.id.viewProgressForeground)
            progressBar!!.background = drawableBarProgressForeground
        }
        // Order matters: the buttons set pageIndex to the last page, updateXLabels tags the bars
        // of that page, and selectBar needs both the tags and the index.
        updateChartTypeButtons()
        updateXLabels()
        updateSelectedBarIndex()
        selectBar(selectedBarIndex)

        // Check if user can navigate through bars
        updateNavigationArrows()
    }

    /**
     * Shows both arrows, then hides next on the last page and previous on the first, so with a
     * single page both are hidden.
     */
    fun updateNavigationArrows() {
        binding.imageViewNext.show()
        binding.imageViewPrevious.show()
        if (pageIndex == pagesCount - 1) {
            binding.imageViewNext.hide()
        }
        if (pageIndex == 0) {
            binding.imageViewPrevious.hide()
        }
    }

    fun updateXLabels() {
        val mapBars: SortedMap<CalendarDay, BarData> = if (weeklyMode) weekBars else monthBars
        val visibleBars = ArrayList<BarData>()
        var index = 0
        for (bd in mapBars.values) {
            // Same page slice as in updateSelectedBarIndex, so the tags and the selected index
            // refer to the same bars.
            if (index >= pageIndex * barsPerPage && index < (pageIndex + 1) * barsPerPage) {
                visibleBars.add(bd)
            }
            index++
        }
        var i = 0
        for (barData in visibleBars) {
            // Bar view showing this bar data
            val viewBar = binding.layoutBars.getChildAt(i) as ViewGroup

            // Set the tag to bar used to select the bar
            viewBar.tag = barData
            // Set the progress height once the bar is laid out
            binding.layoutBars.post {
                // Runs after layout, when the background has its real height; 3 of 4 on a 200 px
                // background gives a 150 px fill.
                val viewProgressForeground = viewBar.findViewById<View>(R.id.viewProgressForeground)
                val viewProgressBackground = viewBar.findViewById<View>(R.id.viewProgressBackground)
                val lp = viewProgressForeground!!.layoutParams as RelativeLayout.LayoutParams
                lp.height = (viewProgressBackground!!.height * if (barData.barTop == 0
                ) 0.0f else barData.barBottom.toFloat() / barData.barTop).toInt()
                viewProgressForeground!!.layoutParams = lp
            }

            // Weekly or Monthly graph page
            val labelX = if (weeklyMode) {
                val datePattern = "MMM dd"
                val formatter = DateTimeFormatter.ofPattern(datePattern)
                val start = formatter.format(barData.dayStart.toLocalDate().date)
                val to = formatter.format(barData.dayEnd.toLocalDate().date)
                String.format(Locale.ROOT, AppUtils.getString2(R.string.task_weekly_graph_x_label), start, to)
            } else {
                // Monthly labels use the short month name in the device locale; weekly labels fill
                // the string resource with the start and end dates.
                val month = Month.of(barData.dayStart.toLocalDate().date.monthValue)
                month.getDisplayName(TextStyle.SHORT, Locale.getDefault())
            }

            val viewBarLabelX = binding.layoutBarsXLabel.getChildAt(i) as TextView

            // Set bar label x
            viewBarLabelX.text = labelX
            i++
        }

        // Weekly or Monthly graph page
        if (weeklyMode) {
            binding.textViewThisPeriod.text = AppUtils.getString2(R.string.current_week)
            val filterChallengeProgress = AppUtils.getString2(R.string.weekly_average)
            binding.textViewPeriodAverage.text = filterChallengeProgress
        } else {
            binding.textViewThisPeriod.text = AppUtils.getString2(R.string.current_month)
            val filterChallengeProgress = AppUtils.getString2(R.string.monthly_average)
            binding.textViewPeriodAverage.text = filterChallengeProgress
        }
        var subTitle: String?
        val visibleTodayBar = mapBars.values.firstOrNull { it.containsLastConsideredDay }
        if (visibleTodayBar != null) {
            subTitle = if (visibleTodayBar.barIsInFuture
            ) AppUtils.getString2(R.string.unavailable) else formatPercent(
                0, (if (visibleTodayBar.barTop
                == 0
                ) 0.0f else visibleTodayBar.barBottom.toFloat() / visibleTodayBar.barTop).toDouble()
            )
            // Don't set the text if subTitle is null
            if (subTitle != null) {
                // Progress for the current period
                binding.textViewThisPeriodValue.text = subTitle
            }
        }
        // Padding bars are left out of the average so they do not pull it towards zero.
        val filterBars = ArrayList<BarData>()
        for (barData in mapBars.values) {
            if (!barData.barIsInFuture) {
                filterBars.add(barData)
            }
        }
        var averageProgress = 0.0
        for (barData in filterBars) {
            averageProgress += (if (barData.barTop == 0
            ) 0.0f else barData.barBottom.toFloat() / barData.barTop).toDouble()
        }
        // Example: shares of 1.0, 0.5 and 0 average to 0.5, shown as 50.00%; with no past bars the
        // average is 0.
        averageProgress =
            if (filterBars.isNotEmpty()) averageProgress / filterBars.size else 0.0

        // Average progress
        subTitle = formatPercent(2, averageProgress)
        binding.textViewPeriodAverageValue.text = subTitle
    }

    /**
     * Besides tinting the buttons, moves pageIndex to the last page of the chosen map; 10 bars
     * give page 1.
     */
    fun updateChartTypeButtons() {
        val activity = context as Activity
        if (weeklyMode) {
            binding.textViewWeekly.setTint(taskColor.color(activity))
            binding.textViewWeekly.setTextColor(
                taskColor.textColor(
                    activity
                )
            )
            binding.textViewMonthly.setTint(
                AppUtils.getActivityThemeColor(
                    activity, R.attr.colorChartTypeUnselected
                )
            )
            binding.textViewMonthly.setTextColor(
                AppUtils.getActivityThemeColor(
                    activity, R.attr.colorChartTypeTextUnselected
                )
            )
            pageIndex = weekBars.size / barsPerPage - 1
        } else {
            binding.textViewMonthly.setTint(taskColor.color(activity))
            binding.textViewMonthly.setTextColor(
                taskColor.textColor(
                    activity
                )
            )
            binding.textViewWeekly.setTint(
                AppUtils.getActivityThemeColor(
                    activity, R.attr.colorChartTypeUnselected
                )
            )
            binding.textViewWeekly.setTextColor(
                AppUtils.getActivityThemeColor(
                    activity, R.attr.colorChartTypeTextUnselected
                )
            )
            pageIndex = monthBars.size / barsPerPage - 1
        }
    }

    companion object {
        /**
         * Page shown before any task is set.
         */
        const val DEFAULT_SELECTED_PAGE: Int = 0
    }
}

/** A key of the day's form (CalendarDay.key), so days and range ends compare as the bars need. */
private fun toKey(date: CalendarDate): String = date.toDayKey().key

/** A percentage of a 0-1 share, with the given number of decimals: 0.755 with 0 gives "76%". */
private fun formatPercent(decimals: Int, share: Double): String =
    String.format(Locale.ROOT, "%." + decimals + "f%%", share * 100)

/** With the chart-type switch hidden, the header's title takes its place, centred. */
private fun View.alignTitle(title: View) {
    (title.layoutParams as? RelativeLayout.LayoutParams)?.addRule(RelativeLayout.CENTER_IN_PARENT)
    // addRule edits the existing params in place, so a layout pass is requested for the centring
    // to take effect.
    title.requestLayout()
}
