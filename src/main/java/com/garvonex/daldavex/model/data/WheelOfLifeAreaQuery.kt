/*
 * Holds one day's satisfaction score for each area of life, read from JSON under "day" and
 * "areas", and turns it into a flat record with one slot per area.
 */
package com.garvonex.daldavex.model.data

import androidx.annotation.Keep
import app.calendar.WheelOfLifeAreaQueryFlattened
import com.google.gson.annotations.SerializedName

@Keep
data class WheelOfLifeAreaQuery(
    @SerializedName("day") val day : String,

    @SerializedName("areas")
    val mapOfAreasSatisfaction: Map<AreaOfLife, Int?>,
) {
    /**
     * Null means either that the area has no entry or that its entry is null; callers cannot tell
     * which.
     */
    fun getByWheelOfLifeArea(areaOfLife : AreaOfLife) : Int? {
        return mapOfAreasSatisfaction.getOrElse(areaOfLife) { null }
    }

    fun toWheelOfLifeAreaQueryFlattened() : WheelOfLifeAreaQueryFlattened {
        // The areas are passed by position after day, so this order decides which slot each score
        // fills; map entries for any other area are dropped.
        return WheelOfLifeAreaQueryFlattened(
            day,

            getByWheelOfLifeArea(AreaOfLife.CAREER),
            getByWheelOfLifeArea(AreaOfLife.FINANCE),
            getByWheelOfLifeArea(AreaOfLife.EDUCATION),
            getByWheelOfLifeArea(AreaOfLife.HEALTH),
            getByWheelOfLifeArea(AreaOfLife.MENTAL_HEALTH),
            getByWheelOfLifeArea(AreaOfLife.FAMILY),
            getByWheelOfLifeArea(AreaOfLife.FRIENDS),
            getByWheelOfLifeArea(AreaOfLife.SPIRITUAL),
            getByWheelOfLifeArea(AreaOfLife.HOME),
            getByWheelOfLifeArea(AreaOfLife.SELF_CARE),
        )
    }
}
