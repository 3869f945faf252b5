/*
 * A RelativeLayout that draws a seven-bar chart of mood values per weekday, with a column of five
 * Lottie mood icons beside it. The constructor inflates the layout and checks its required child
 * views. It builds the icons, bars and x-axis labels once and gives each bar and label a
 * MoodGraphClickListener that carries its index. setData tags each bar with its map entry, sizes
 * the bar fills after layout, sets the label letters and calls selectBar. selectBar reads the
 * tagged entry to fill the header texts and restyles every bar and label. Bars and labels are
 * matched by child position, so both rows must stay in the same order.
 */
package com.garvonex.daldavex.view.custom

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.forEachIndexed
import androidx.viewbinding.ViewBindings
import androidx.core.graphics.ColorUtils
import com.garvonex.daldavex.app.App
import bindings.MoodGraphBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.flexbox.FlexboxLayout
import com.garvonex.daldavex.R
import com.garvonex.daldavex.model.data.DayInWeek
import com.garvonex.daldavex.model.data.TaskColor
import app.menu.MoodGraphClickListener
import app.menu.MoodIconResultCallback
import com.airbnb.lottie.LottieCompositionFactory
import app.calendar.MoodTemplateUtils
import app.ui.resources.AppUtils
import app.coroutine.core.ViewUtils

class MoodPerDayOfWeekGraphView : RelativeLayout {

    private val binding: MoodGraphBinding

    /**
     * The colour is resolved with context cast to Activity, so the view must be inflated with an
     * Activity context or the cast throws ClassCastException.
     */
    private val barColor: TaskColor = TaskColor.COLOR_7

    private var data: Map<DayInWeek, Double> = emptyMap()

    /**
     * Sets how many bars and labels the constructor creates, and setData walks this many bars, so
     * the two counts must agree.
     */
    private val barCount = 7

    /**
     * setData passes this field to selectBar, and selectBar never writes it, so the highlighted
     * bar only changes when this field is set before setData.
     */
    var selectedIndex = DEFAULT_INDEX

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs, 0) {

        // The view is inflated with attachToRoot false and then added by hand, so v becomes this
        // layout's single child.
        val v = LayoutInflater.from(context).inflate(R.layout.layout_mood_per_day_of_week_graph, this, false)
        addView(v)

        // Each lookup throws a NullPointerException naming the missing resource. layoutGraph,
        // layoutHeader and textViewAverageDayMood are only checked for presence and are not kept.
        val layoutBars = ViewBindings.findChildViewById<FlexboxLayout>(v, R.id.layoutBars)
            ?: throw missingViewException(v, R.id.layoutBars)
        val layoutBarsXLabel = ViewBindings.findChildViewById<FlexboxLayout>(v, R.id.layoutBarsXLabel)
            ?: throw missingViewException(v, R.id.layoutBarsXLabel)
        ViewBindings.findChildViewById<RelativeLayout>(v, R.id.layoutGraph)
            ?: throw missingViewException(v, R.id.layoutGraph)
        ViewBindings.findChildViewById<RelativeLayout>(v, R.id.layoutHeader)
            ?: throw missingViewException(v, R.id.layoutHeader)
        val layoutMoodsIcons = ViewBindings.findChildViewById<FlexboxLayout>(v, R.id.layoutMoodsIcons)
            ?: throw missingViewException(v, R.id.layoutMoodsIcons)
        ViewBindings.findChildViewById<TextView>(v, R.id.textViewAverageDayMood)
            ?: throw missingViewException(v, R.id.textViewAverageDayMood)
        val textViewSelectedDay = ViewBindings.findChildViewById<TextView>(v, R.id.textViewSelectedDay)
            ?: throw missingViewException(v, R.id.textViewSelectedDay)
        val textViewSelectedPercentage = ViewBindings.findChildViewById<TextView>(v, R.id.textViewSelectedPercentage)
            ?: throw missingViewException(v, R.id.textViewSelectedPercentage)
        binding = MoodGraphBinding(
            layoutBars,
            layoutBarsXLabel,
            layoutMoodsIcons,
            textViewSelectedDay,
            textViewSelectedPercentage
        )

        // In the layout editor the view stops after binding, so no icons, bars, labels or click
        // handlers are built there.
        if (isInEditMode) return

        // Icons are added from rate 5 down to rate 1, so the container's first child is rate 5 and
        // its last child is rate 1.
        for (i in 5 downTo 1) {

            val imageView = LayoutInflater.from(context)
                .inflate(R.layout.layout_graph_mood_icon_in_daily_average_graph, binding.layoutMoodsIcons, false)
                as LottieAnimationView

            val habitRate = i

            val app = App.instance
            val drawableResId = MoodTemplateUtils.findMoodTemplate(habitRate).drawableResId
            // The composition loads asynchronously and MoodIconResultCallback receives the rate
            // and its target view. The view is added to the container right away, before the
            // animation arrives.
            LottieCompositionFactory.fromRawRes(app, drawableResId)
                .addListener(MoodIconResultCallback(habitRate, imageView))
            binding.layoutMoodsIcons.addView(imageView)
        }

        // graph bars
        for (i in 0 until barCount) {

            val viewbar =
                LayoutInflater.from(context).inflate(R.layout.layout_graph_bar_item, binding.layoutBars, false)

            ViewBindings.findChildViewById<View>(viewbar, R.id.viewProgressBackground)
                ?: throw missingViewException(viewbar, R.id.viewProgressBackground)
            val viewProgressForeground = ViewBindings.findChildViewById<View>(viewbar, R.id.viewProgressForeground)
                ?: throw missingViewException(viewbar, R.id.viewProgressForeground)

            // The fill starts at height 0, so a bar looks empty until setData sizes it. The cast
            // requires the foreground's parent in the bar item layout to be a RelativeLayout.
            val params = viewProgressForeground.layoutParams as RelativeLayout.LayoutParams
            params.height = 0
            viewProgressForeground.layoutParams = params

            binding.layoutBars.addView(viewbar)

            val textView = LayoutInflater.from(context)
                .inflate(R.layout.layout_task_graph_bar_label_x_item, binding.layoutBarsXLabel, false) as TextView
            binding.layoutBarsXLabel.addView(textView)
        }

        for ((index, barView) in binding.layoutBars.children.withIndex()) {

            // The third argument is 0 for bars and 1 for x-axis labels, while index is the
            // position that a bar and its label share.
            ViewUtils.setOnClickAction(barView, MoodGraphClickListener(this, index, 0))
        }

        for ((index, view) in binding.layoutBarsXLabel.children.withIndex()) {

            ViewUtils.setOnClickAction(view, MoodGraphClickListener(this, index, 1))
        }
    }

    // thrown when an inflated layout lacks a view it is required to contain
    private fun missingViewException(root: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /**
     * Builds a vertical gradient from barColor at alpha (0.15f * 255).toInt() = 38 to the same
     * colour fully opaque. setData calls it once per bar, so each bar gets its own drawable.
     */
    private fun getBarProgressForegroundDrawable(): GradientDrawable {

        val gradientDrawable = AppUtils.getDrawable(R.drawable.stats_progress_bar_foreground) as GradientDrawable

        val gradientColors = intArrayOf(
            ColorUtils.setAlphaComponent(barColor.color(context as Activity), (0.15f * 255).toInt()),
            barColor.color(context as Activity)
        )

        gradientDrawable.colors = gradientColors

        return gradientDrawable
    }

    /**
     * The parameter shadows the selectedIndex field, so the field is not changed here. The bar at
     * this index must already carry the entry tag set by setData, or nothing is updated.
     */
    fun selectBar(selectedIndex: Int) {

        val viewBar = binding.layoutBars.getChildAt(selectedIndex) as ViewGroup

        @Suppress("UNCHECKED_CAST")
        val entry = viewBar.tag as? Map.Entry<DayInWeek, Double> ?: return
        binding.textViewSelectedDay.text = entry.key.dayName
        // The value is truncated toward zero before formatting, so 67.9 is shown as "67" in the
        // x_percentage string.
        binding.textViewSelectedPercentage.text =
            App.instance.resources.getString(
                R.string.x_percentage,
                entry.value.toInt().toString()
            )

        binding.layoutBars.children.forEachIndexed { index, it ->

            val bar = it as ViewGroup

            val viewProgressBackground = bar.findViewById<View>(R.id.viewProgressBackground)!!
            // Every bar's background is replaced on each call, which clears the previous
            // highlight. Only the bar at the parameter index gets the selected drawable with a
            // themed stroke.
            val background =
                if (index != selectedIndex) {

                    AppUtils.getDrawable(R.drawable.stats_progress_bar_background)

                } else {
                    val drawable = AppUtils.getDrawable(R.drawable.stats_progress_bar_background_selected) as GradientDrawable

                    val attrColor = AppUtils.getActivityThemeColor(context as Activity, R.attr.stats_graph_vertical_bar_selected_stroke)

                    // The stroke width from getDimension2 is truncated to whole pixels.
                    drawable.setStroke(AppUtils.getDimension2(R.dimen.stats_graph_vertical_bar_stroke_width).toInt(), attrColor)

                    drawable
                }

            viewProgressBackground.background = background

        }

        // Labels mirror the bars: the selected one is bold in the selected theme colour and the
        // others are normal weight. Typeface.create keeps the current font family.
        binding.layoutBarsXLabel.forEachIndexed { index, view ->

            val textView = view as TextView

            val context = textView.context as Activity
            if (index == selectedIndex) {
                textView.setTextColor(
                    AppUtils.getActivityThemeColor(context, R.attr.graph_label_x_color_selected)
                )
                textView.typeface = Typeface.create(textView.typeface, Typeface.BOLD)
            } else {
                textView.setTextColor(
                    AppUtils.getActivityThemeColor(context, R.attr.graph_label_x_color_unselected)
                )
                textView.typeface = Typeface.create(textView.typeface, Typeface.NORMAL)
            }
        }
    }


    fun setData(map: Map<DayInWeek, Double>) {

        this.data = map


        // give every bar a fresh foreground gradient
        for (i in 0 until barCount) {
            val bar = binding.layoutBars.getChildAt(i) as ViewGroup

            val bg1 = getBarProgressForegroundDrawable()
            bar.findViewById<View>(R.id.viewProgressForeground)!!.background = bg1
        }

        // fill bar
        for ((index, entry) in data.entries.withIndex()) {

            val viewbar =
                binding.layoutBars.getChildAt(index) as ViewGroup
            viewbar.tag = entry
            // Posting delays the resize until after layout, when viewbar.height is known. The
            // value is treated as a percentage: a 200 px bar with value 45.0 gets a 200 * 45 / 100
            // = 90 px fill.
            binding.layoutBars.post {
                val foreground = viewbar.findViewById<View>(R.id.viewProgressForeground)!!
                val params = foreground.layoutParams as RelativeLayout.LayoutParams
                params.height = (viewbar.height * entry.value / 100).toInt()
                foreground.layoutParams = params
            }

            val textView = binding.layoutBarsXLabel.getChildAt(index) as TextView
            textView.text = entry.key.abbreviation1Char
        }

        // The tags are set before this call, so selectBar finds an entry. With the default index
        // 0, the first bar is highlighted.
        selectBar(selectedIndex)
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }
}
