/*
 * Stand-in for the chart part of AAChartCore (not served by the registry here; the library draws
 * in a WebView): the chart model, series and enums with the members the app sets, and a chart view
 * that draws one bar per value of its series, in the series' colours, scaled to the y axis.
 */
package com.github.aachartmodel.aainfographics.aachartcreator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAOptions
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AATooltip

enum class AAChartType { Column }

enum class AAChartStackingType { False }

enum class AAChartFontWeightType { Bold }

class AAChartModel {
    var chartType: AAChartType? = null
    var polar: Boolean = false
    var stacking: AAChartStackingType? = null
    var dataLabelsEnabled: Boolean = true
    var yAxisMin: Float? = null
    var yAxisMax: Float? = null
    var yAxisAllowDecimals: Boolean = true
    var yAxisVisible: Boolean = true
    var xAxisLabelsEnabled: Boolean = true
    var axesTextColor: String? = null
    var margin: Array<Float>? = null
    var backgroundColor: String? = null
    var categories: Array<String> = emptyArray()
    var colorsTheme: Array<Any> = emptyArray()
    var series: Array<AASeriesElement> = emptyArray()

    fun chartType(prop: AAChartType) = apply { chartType = prop }
    fun polar(prop: Boolean) = apply { polar = prop }
    fun stacking(prop: AAChartStackingType) = apply { stacking = prop }
    fun dataLabelsEnabled(prop: Boolean) = apply { dataLabelsEnabled = prop }
    fun yAxisMin(prop: Float) = apply { yAxisMin = prop }
    fun yAxisMax(prop: Float) = apply { yAxisMax = prop }
    fun yAxisAllowDecimals(prop: Boolean) = apply { yAxisAllowDecimals = prop }
    fun yAxisVisible(prop: Boolean) = apply { yAxisVisible = prop }
    fun xAxisLabelsEnabled(prop: Boolean) = apply { xAxisLabelsEnabled = prop }
    fun axesTextColor(prop: String) = apply { axesTextColor = prop }
    fun margin(prop: Array<Float>) = apply { margin = prop }
    fun backgroundColor(prop: String) = apply { backgroundColor = prop }
    fun categories(prop: Array<String>) = apply { categories = prop }
    fun colorsTheme(prop: Array<Any>) = apply { colorsTheme = prop }
    fun series(prop: Array<AASeriesElement>) = apply { series = prop }
}

fun AAChartModel.aa_toAAOptions(): AAOptions = AAOptions(this)

class AASeriesElement {
    var type: AAChartType? = null
    var name: String? = null
    var data: Array<out Any?> = emptyArray()
    var showInLegend: Boolean = true
    var colorByPoint: Boolean = false
    var borderWidth: Float? = null
    var tooltip: AATooltip? = null

    fun type(prop: AAChartType) = apply { type = prop }
    fun name(prop: String) = apply { name = prop }
    fun data(prop: Array<out Any?>) = apply { data = prop }
    fun showInLegend(prop: Boolean) = apply { showInLegend = prop }
    fun colorByPoint(prop: Boolean) = apply { colorByPoint = prop }
    fun borderWidth(prop: Float) = apply { borderWidth = prop }
    fun tooltip(prop: AATooltip) = apply { tooltip = prop }
}

class AAChartView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var options: AAOptions? = null
        private set
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun aa_drawChartWithChartOptions(aaOptions: AAOptions) {
        options = aaOptions
        invalidate()
    }

    fun aa_onlyRefreshTheChartDataWithChartOptionsSeriesArray(seriesArray: Array<AASeriesElement>) {
        options?.chartModel?.series(seriesArray)
        invalidate()
    }

    /**
     * Only the first series is drawn, as plain bars in colorsTheme's colours (gray when missing or
     * unparsable), with no labels, axes, tooltips or legend; AAChartCore renders the whole chart
     * in a WebView.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val model = options?.chartModel ?: return
        val values = model.series.firstOrNull()?.data?.map { (it as? Number)?.toFloat() ?: 0f } ?: return
        if (values.isEmpty()) return
        // Unlike AAChartCore, yAxisMin is ignored: bars rise from the bottom, scaled to yAxisMax
        // or else to the largest value, at least 1.
        val max = model.yAxisMax ?: values.maxOrNull()?.coerceAtLeast(1f) ?: 1f
        val barWidth = width.toFloat() / values.size
        values.forEachIndexed { index, value ->
            val colour = model.colorsTheme.getOrNull(index % model.colorsTheme.size.coerceAtLeast(1))
            paint.color = (colour as? String)?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: Color.GRAY
            val top = height - height * (value / max).coerceIn(0f, 1f)
            canvas.drawRect(index * barWidth, top, (index + 1) * barWidth - 2f, height.toFloat(), paint)
        }
    }
}
