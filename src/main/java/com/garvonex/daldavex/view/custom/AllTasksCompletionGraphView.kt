/*
 * Draws a paged vertical bar chart of per-task completion ratios, five bars to a page, with
 * percentage labels from 100 down to 0 at the side and a task icon under each bar. The constructor
 * builds a fixed pool of bar and icon views once, and later calls only refill that pool. setData
 * sorts the items, clamps the page, then runs renderBars, selectBar(0) and updateNavigationArrows
 * in that order, and the previous/next handlers repeat the same sequence. Each bar carries its
 * TaskCompletionRatio in its view tag, which renderBars writes and selectBar reads; an empty slot
 * has a null tag.
 */
package com.garvonex.daldavex.view.custom

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.children
import com.garvonex.daldavex.R
import com.mikepenz.iconics.view.IconicsImageView
import androidx.core.graphics.ColorUtils
import android.graphics.Color
import com.garvonex.daldavex.app.App.Companion.appContext
import databinding.LayoutAllTasksCompletionGraphBinding
import app.icon.HabitIconView
import com.mikepenz.iconics.utils.colorInt
import com.mikepenz.iconics.utils.sizeDp
import app.ui.resources.AppUtils
import app.ui.resources.AppUtils.getDimension2
import app.ui.resources.AppUtils.getDrawable
import app.ui.resources.AppUtils.getString2
import daldavex.viewmodel.TaskCompletionRatio
import app.coroutine.core.hide
import app.coroutine.core.setOnClick as onClick
import app.coroutine.core.show
import kotlin.math.ceil

class AllTasksCompletionGraphView(context: Context, attrs: AttributeSet?)
    : RelativeLayout(context, attrs, 0) {

    /**
     * Icon size in dp, applied through sizeDp when each bar's icon is built.
     */
    private val iconSize = 22
    /**
     * Sets both the size of the view pool built in init and the page slice used by renderBars, so
     * changing it changes both.
     */
    private val barsPerPage = 5
    var items: List<TaskCompletionRatio> = mutableListOf()
    private val binding: LayoutAllTasksCompletionGraphBinding
    var currentPage = 0
    /**
     * For example, 12 items give ceil(2.4) = 3 pages; an empty list gives 0.
     */
    val pagesCount: Int
        get() = ceil((items.size.toFloat() / barsPerPage)).toInt()

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_all_tasks_completion_graph, this, false)
        addView(view)
        binding = LayoutAllTasksCompletionGraphBinding.bind(view)
        (100 downTo 0 step 25).forEach {
            val percentageLabel = LayoutInflater.from(context).inflate(R.layout.layout_graph_percentage_item, null) as TextView
            percentageLabel.text = appContext().resources.getString(R.string.x_percentage, "$it")
            binding.layoutPercentageLabels.addView(percentageLabel)
        }

        var index = 0
        while (index < barsPerPage) {
            val viewGroup = LayoutInflater.from(context).inflate(
                    R.layout.layout_graph_bar_item, binding.layoutBars, false) as ViewGroup
            val progressForeground = viewGroup.findViewById<View>(R.id.viewProgressForeground)!!
            val params = progressForeground.layoutParams as RelativeLayout.LayoutParams
            // Each bar starts with zero fill until renderBars sets a height.
            params.height = 0
            progressForeground.layoutParams = params
            binding.layoutBars.addView(viewGroup)
            val icon = LayoutInflater.from(context).inflate(
                    R.layout.layout_all_tasks_graph_bar_label_x_item,
                    binding.layoutBarsXLabel, false) as IconicsImageView
            binding.layoutBarsXLabel.addView(icon)
            index++
        }

        // The bounds checks keep currentPage within 0 to pagesCount - 1, so a click at either end
        // does nothing.
        binding.imageViewPrevious.onClick {
            if (currentPage > 0) {
                currentPage--
                renderBars()
                selectBar(0)
                updateNavigationArrows()
            }
        }
        binding.imageViewNext.onClick {
            if (currentPage < pagesCount - 1) {
                currentPage++
                renderBars()
                selectBar(0)
                updateNavigationArrows()
            }
        }
        // Listeners are bound once to pool slots, so position is an index within the current page,
        // not within items.
        binding.layoutBars.children.forEachIndexed { position: Int, view: View ->
            view.onClick { selectBar(position) }
        }
        binding.layoutBarsXLabel.children.forEachIndexed { position: Int, view: View ->
            view.onClick { selectBar(position) }
        }
    }

    fun selectBar(position: Int) {
        val childItem = binding.layoutBars.getChildAt(position)
        // A slot with no tag, such as an empty slot or any slot when items is empty, returns here
        // and leaves the previous text and highlight unchanged.
        val item = ((childItem as ViewGroup).tag as? TaskCompletionRatio) ?: return
        val task = item.task
        val stoppedStatus = (if (task.isStopped) " (${getString2(R.string.stopped)})" else "")
        binding.textViewSelectedTask.text = "${task.name}$stoppedStatus"
        val ratio = item.completionRatio
        // Non-zero values below 1 are shown as 1
        val percentage = if (ratio > 0f && ratio < 1f) 1f else ratio
        // The arithmetic cancels out, and toInt truncates: 66.7 is shown as 66%.
        binding.textViewSelectedPercentage.text = "${(percentage / 100.0 * 100).toInt()}%"
        binding.layoutBars.children.forEachIndexed { index: Int, viewChild: View ->
            val background = (viewChild as ViewGroup).findViewById<View>(R.id.viewProgressBackground)!!
            val drawable: Drawable? = if (index == position) {
                val selected = getDrawable(R.drawable.stats_progress_bar_background_selected) as GradientDrawable
                // The view's context must be an Activity, or this cast throws ClassCastException.
                val strokeColor = AppUtils.getActivityThemeColor(context as Activity, R.attr.stats_graph_vertical_bar_selected_stroke)
                selected.setStroke(getDimension2(R.dimen.stats_graph_vertical_bar_stroke_width).toInt(), strokeColor)
                selected
            } else getDrawable(R.drawable.stats_progress_bar_background)
            background.background = drawable
        }
    }

    /**
     * Both arrows are shown first and then hidden at the edges, so a single page hides both.
     */
    fun updateNavigationArrows() {
        binding.imageViewNext.show()
        binding.imageViewPrevious.show()
        if (currentPage == pagesCount - 1) {
            binding.imageViewNext.hide()
        }
        if (currentPage == 0) {
            binding.imageViewPrevious.hide()
        }
    }

    fun setData(list: List<TaskCompletionRatio>) {
        items = list.sortedByDescending { it.completionRatio }
        // Keeps the page in range for the new list. If page 3 was open and 7 items arrive,
        // pagesCount is 2 and the page becomes 1; an empty list gives maxOf(-1, 0) = 0.
        currentPage = currentPage.coerceAtMost(maxOf(pagesCount - 1, 0))
        renderBars()
        selectBar(0)
        updateNavigationArrows()
    }

    fun renderBars() {
        // Records the last filled slot so the loop at the end can hide the slots after it.
        var lastIndex = -1
        val tempItems = mutableListOf<TaskCompletionRatio>()
        // Takes the current page's slice; for page 1 that is indexes 5 to 9.
        items.forEachIndexed { index, item ->
            if (index >= currentPage * barsPerPage && index < (currentPage + 1) * barsPerPage) {
                tempItems.add(item)
            }
        }
        tempItems.forEachIndexed { index, item ->
            val bar = binding.layoutBars.getChildAt(index) as ViewGroup
            bar.visibility = View.VISIBLE
            bar.tag = item
            // Posting defers the height change until the bar has been laid out, so bar.height
            // holds a measured value. A 200 px bar at 45 gets a fill 90 px tall.
            binding.layoutBars.post {
                val progressForeground = bar.findViewById<View>(R.id.viewProgressForeground)!!
                val params = progressForeground.layoutParams as RelativeLayout.LayoutParams
                params.height = (bar.height * item.completionRatio / 100).toInt()
                progressForeground.layoutParams = params
            }
            val tick = binding.layoutBarsXLabel.getChildAt(index) as IconicsImageView
            tick.visibility = View.VISIBLE
            val icon = HabitIconView(context, item.task.icon.iconicFullName)
            icon.apply {
                sizeDp = iconSize
                colorInt = item.task.color.color(this@AllTasksCompletionGraphView.context as Activity)
            }
            tick.setImageDrawable(icon)

            // mutate() gives this bar its own drawable state, so setting the gradient does not
            // recolor other bars that load the same resource.
            val to = getDrawable(R.drawable.stats_progress_bar_foreground)?.mutate() as GradientDrawable
            // The gradient runs from the task color at the top to that color blended 7% toward
            // black at the bottom.
            val bottomColor = ColorUtils.blendARGB(item.task.color.color(context as Activity), Color.BLACK, 0.07f)
            to.colors = intArrayOf(item.task.color.color(context as Activity), bottomColor)
            bar.findViewById<View>(R.id.viewProgressForeground)!!.background = to
            lastIndex = index
        }
        // With 3 items on the page, lastIndex is 2, so slots 3 and 4 are hidden and their tags
        // cleared. INVISIBLE keeps their layout space, and the null tag makes selectBar ignore
        // them.
        if (lastIndex < barsPerPage - 1) {
            ((lastIndex + 1) until barsPerPage)
                    .forEach { i ->
                binding.layoutBarsXLabel.getChildAt(i).visibility = View.INVISIBLE
                binding.layoutBars.getChildAt(i).visibility = View.INVISIBLE
                binding.layoutBars.getChildAt(i).tag = null
            }
        }
    }
}
