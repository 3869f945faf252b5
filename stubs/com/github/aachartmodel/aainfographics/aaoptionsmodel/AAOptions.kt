/*
 * Stand-in for the options model of AAChartCore (not served by the registry here): the chart
 * options, the x axis, its labels, tooltip and text style, with the members the app sets. They
 * only hold values; AAChartView in aachartcreator draws from them.
 */
package com.github.aachartmodel.aainfographics.aaoptionsmodel

import com.github.aachartmodel.aainfographics.aachartcreator.AAChartFontWeightType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel

class AAOptions(val chartModel: AAChartModel) {
    var xAxis: AAXAxis? = AAXAxis()
}

class AAXAxis {
    var gridLineColor: String? = null
    var lineColor: String? = null
    var lineWidth: Float? = null
    var gridLineWidth: Float? = null
    var labels: AALabels? = AALabels()

    fun gridLineColor(prop: String) = apply { gridLineColor = prop }
    fun lineColor(prop: String) = apply { lineColor = prop }
    fun lineWidth(prop: Float) = apply { lineWidth = prop }
    fun gridLineWidth(prop: Float) = apply { gridLineWidth = prop }
}

class AALabels {
    var style: AAStyle? = null

    fun style(prop: AAStyle) = apply { style = prop }
}

class AAStyle {
    var color: String? = null
    var fontWeight: AAChartFontWeightType? = null
    var fontSize: Number? = null

    fun color(prop: String) = apply { color = prop }
    fun fontWeight(prop: AAChartFontWeightType) = apply { fontWeight = prop }
    fun fontSize(prop: Number) = apply { fontSize = prop }
}

class AATooltip {
    var enabled: Boolean? = null
    var headerFormat: String? = null
    var valueSuffix: String? = null

    fun enabled(prop: Boolean) = apply { enabled = prop }
    fun headerFormat(prop: String) = apply { headerFormat = prop }
    fun valueSuffix(prop: String) = apply { valueSuffix = prop }
}
