/*
 * Checks where MainActivity lands on launch: onboarding on a first install and Today after it. It
 * also checks the Today habit list for a picked day and the round trip through habit creation.
 * Each test starts from the database that newInstall returns. Tests that skip onboarding set
 * Preferences.onboardingPassed before start(), and habits are written straight into Room before
 * the activity is launched.
 */
package com.garvonex.daldavex

import android.view.View
import androidx.room.CoroutinesRoom
import app.db.dao.DeleteEntryTask
import app.helpers.AppFactory
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.model.data.TaskTemplate
import com.garvonex.daldavex.model.db.AppDatabase
import com.garvonex.daldavex.model.enums.TaskType
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private lateinit var database: AppDatabase

    @After
    fun waitForTheLastSave() = letTheLastSaveEnd()

    @Before
    fun install() {
        database = newInstall()
    }

    @Test
    fun firstStartGoesThroughOnboardingToTodayAndTheNextStartOpensToday() {
        val first = start()
        assertEquals(R.id.fragmentOnboarding, first.destination())
        // Three Next clicks reach the page that holds the start button.
        repeat(3) { first.click(R.id.imageViewNext) }
        first.click(R.id.textViewStart)
        assertEquals(R.id.fragmentToday, first.destination())
        assertTrue(Preferences.onboardingPassed)

        // A second start() reads the stored flag and must skip onboarding.
        assertEquals(R.id.fragmentToday, start().destination())
    }

    @Test
    fun skippingOnboardingOpensToday() {
        val activity = start()
        activity.click(R.id.imageViewSkip)
        assertEquals(R.id.fragmentToday, activity.destination())
    }

    @Test
    fun todayListsTheSelectedDaysHabits() {
        Preferences.onboardingPassed = true
        // An install from 1.0.0 keeps four free habits, so the downgrade pick does not open.
        Preferences.firstInstalledVersionName = "1.0.0"
        val tomorrow = AppFactory.tomorrow()
        val reading = TaskTemplate.MAKE_YOUR_BED.toTask().apply {
            // Reading repeats only on tomorrow's date key, so it must be missing from today's list
            // and appear once tomorrow is picked.
            name = "Reading"; type = TaskType.PARTICULAR_DAY; repetition = tomorrow.key
        }
        runBlocking {
            for (task in listOf(TaskTemplate.MAKE_YOUR_BED.toTask(), TaskTemplate.WAKE_UP_EARLY.toTask(), reading))
                // Each task is written through DeleteEntryTask inside a Room transaction; the
                // asserts below rely on the rows being there.
                CoroutinesRoom.execute(database, true, DeleteEntryTask(database.taskDao(), task, 2))
        }
        val daily = setOf(TaskTemplate.MAKE_YOUR_BED.toTask().name, TaskTemplate.WAKE_UP_EARLY.toTask().name)

        val activity = start()
        assertEquals(daily, activity.habitsShown(2))

        val calendar = activity.requireViewById<MaterialCalendarView>(R.id.calendarView)
        val day = CalendarDay.from(tomorrow.year, tomorrow.month, tomorrow.day)
        // Tomorrow may fall in the next month, and then its cell is not on the shown page until
        // the calendar moves forward.
        if (calendar.findViewWithTag<View>(day) == null) calendar.goToNext()
        calendar.findViewWithTag<View>(day)!!.performClick()
        assertEquals(daily + "Reading", activity.habitsShown(3))
    }

    @Test
    fun addButtonOpensHabitCreationAndTheTodayTabReturns() {
        Preferences.onboardingPassed = true
        val activity = start()
        activity.click(R.id.imageViewCreateNewTask)
        assertEquals(R.id.templateCategoriesFragment, activity.destination())
        activity.click(R.id.imageViewBack)
        // Back leaves habit creation, and the Today tab must then bring Today back.
        activity.click(R.id.imageViewToday)
        assertEquals(R.id.fragmentToday, activity.destination())
    }
}
