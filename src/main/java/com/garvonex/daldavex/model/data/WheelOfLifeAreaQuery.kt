package com.garvonex.daldavex.model.data

import androidx.annotation.Keep
import app.calendar.WheelOfLifeAreaQueryFlattened
import pc.b_2

@Keep
data class WheelOfLifeAreaQuery(
    @b_2("day") val day : String,

    @b_2("areas")
    val mapOfAreasSatisfaction: Map<AreaOfLife, Int?>,
) {
    /**
     * A missing key and a key mapped to null both return null, so callers cannot tell the two
     * apart.
     */
    fun getByWheelOfLifeArea(areaOfLife : AreaOfLife) : Int? {
        return mapOfAreasSatisfaction.getOrElse(areaOfLife) { null }
    }

    /**
     * Every area is read through getByWheelOfLifeArea, so an area absent from the map becomes a
     * null score.
     */
    fun toWheelOfLifeAreaQueryFlattened() : WheelOfLifeAreaQueryFlattened {
        return WheelOfLifeAreaQueryFlattened(
            day = day,

            scoreCareer = getByWheelOfLifeArea(AreaOfLife.CAREER),
            scoreFinance = getByWheelOfLifeArea(AreaOfLife.FINANCE),
            scoreEducation = getByWheelOfLifeArea(AreaOfLife.EDUCATION),
            scoreHealth = getByWheelOfLifeArea(AreaOfLife.HEALTH),
            scoreMentalHealth = getByWheelOfLifeArea(AreaOfLife.MENTAL_HEALTH),
            scoreFamily = getByWheelOfLifeArea(AreaOfLife.FAMILY),
            scoreFriends = getByWheelOfLifeArea(AreaOfLife.FRIENDS),
            scoreSpiritual = getByWheelOfLifeArea(AreaOfLife.SPIRITUAL),
            scoreHome = getByWheelOfLifeArea(AreaOfLife.HOME),
            scoreSelfCare = getByWheelOfLifeArea(AreaOfLife.SELF_CARE),
        )
    }
}
