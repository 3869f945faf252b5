package com.garvonex.daldavex

import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import app.helpers.AppFactory
import com.garvonex.daldavex.app.manager.Preferences
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StatisticsTest {
    @Before
    fun install() {
        newInstall()
        Preferences.onboardingPassed = true
    }

    @Test
    fun wheelOfLifeSurveyStoresTheScoresOfTheChosenAreasAndReturnsToToday() {
        val activity = start()
        activity.getNavController().navigate(R.id.fragmentWheelOfLifeSurvey)
        ShadowLooper.idleMainLooper()
        activity.click(R.id.textViewStartSurvey)

        val areas = activity.requireViewById<ViewGroup>(R.id.listOfAreas)
        val areaList = activity.requireViewById<View>(R.id.layoutAreaListToFocus)
        (0 until 5).forEach { areas.getChildAt(it).performClick() }
        activity.click(R.id.textViewAreaListToFocusContinue)
        assertEquals("fewer than six areas keep the list", View.VISIBLE, areaList.visibility)
        areas.getChildAt(5).performClick()
        activity.click(R.id.textViewAreaListToFocusContinue)
        assertEquals(View.GONE, areaList.visibility)

        // career, finance, education, health, mental health and family, rated 10 to 60
        for (score in listOf(10, 20, 30, 40, 50, 60)) {
            activity.requireViewById<SeekBar>(R.id.rubberSeekBar).progress = score
            activity.click(R.id.textViewSurveyContinue)
        }
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.layoutShowingWheel).visibility)
        activity.click(R.id.textViewNextInWheelOfLife)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))

        assertEquals(R.id.fragmentToday, activity.destination())
        val stored = Gson().fromJson(Preferences.wheelOfLifeQueries, List::class.java).single() as Map<*, *>
        assertEquals(
            mapOf(
                "day" to AppFactory.today().key, "career" to 10.0, "finance" to 20.0, "education" to 30.0,
                "health" to 40.0, "mentalHealth" to 50.0, "family" to 60.0
            ),
            stored
        )
    }
}
