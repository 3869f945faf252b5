/*
 * Checks a habit's stats screen against seeded data. Two template habits are stored, and the bed
 * habit, started four days ago, gets one unit of progress on three of those days. Each test opens
 * the stats by tapping the bed row on Today. It then reads the figures and calendar, edits the
 * name, or uses the more-options sheet to reset, stop or delete, confirming each in its dialog.
 * Results are checked on screen and in the database. waitFor advances the looper clock as it polls
 * so delayed work and background saves can finish.
 */
package com.garvonex.daldavex

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.CoroutinesRoom
import app.calc.Task2
import app.calc.TaskEntry
import app.db.dao.DeleteEntryTask
import app.db.dao.TaskProgressStore
import app.habit.task.TaskProgressUseCase
import app.helpers.AppFactory
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.model.data.TaskTemplate
import com.garvonex.daldavex.model.db.AppDatabase
import com.garvonex.daldavex.view.activity.MainActivity
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.ramijemli.percentagechartview.PercentageChartView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** A habit's stats screen, opened from its row on Today: its figures, edit, reset, stop and delete. */
@RunWith(RobolectricTestRunner::class)
class HabitDetailsTest {
    private lateinit var database: AppDatabase
    /**
     * Captured once when the test instance is made, so seeding and checks use the same day.
     */
    private val today = AppFactory.today()
    /**
     * Started four days ago, so with today it has five due days, the base of the completion rate.
     */
    private val bed: Task2 = TaskTemplate.MAKE_YOUR_BED.toTask().apply { startingDay = today.minusDays(4) }
    /**
     * Keeps its template start and gets no progress. It is the habit left after stop and delete.
     */
    private val water: Task2 = TaskTemplate.DRINK_WATER.toTask()

    @After
    fun waitForTheLastSave() = letTheLastSaveEnd()

    @Before
    fun install() {
        database = newInstall()
        Preferences.onboardingPassed = true
        runBlocking {
            for (task in listOf(bed, water)) CoroutinesRoom.execute(database, true, DeleteEntryTask(database.taskDao(), task, 2))
            // of the last five days (today still open), done yesterday, two days ago and four days ago
            val progress = TaskProgressUseCase(database.taskProgressDao())
            for (daysAgo in listOf(1L, 2L, 4L)) progress.addTaskProgress(bed, today.minusDays(daysAgo), 1)
        }
    }

    private fun progress(): List<TaskEntry> = runBlocking { (database.taskProgressDao() as TaskProgressStore).allProgressList() }

    private fun names() = runBlocking(Dispatchers.IO) {
        // List(c.count) moves the cursor once per row. Duplicate names would merge in the set.
        database.openHelper.readableDatabase.query("SELECT name FROM task").use { c -> List(c.count) { c.moveToNext(); c.getString(0) }.toSet() }
    }

    /**
     * Each round moves the main looper clock forward 50 ms, so posted delays run. After up to 200
     * rounds it returns without failing.
     */
    private fun waitFor(done: () -> Boolean) {
        for (attempt in 1..200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun MainActivity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    /** Taps the habit's row on Today, which opens its stats. */
    private fun openStats(): MainActivity {
        val activity = start()
        var row: View? = null
        // The row is caught in a local variable, since todayRow gives null until the list has
        // drawn the habit.
        waitFor { row = activity.todayRow(bed.name); row != null }
        row!!.findViewById<View>(R.id.layoutContent)!!.performClick()
        // The title check waits until the stats hold this habit's data, not just the screen.
        waitFor { activity.destination() == R.id.fragmentTaskStats && activity.text(R.id.textViewTaskTitle) == bed.name }
        assertEquals(R.id.fragmentTaskStats, activity.destination())
        return activity
    }

    /** Picks a row of the more-options sheet, then the confirm button of the dialog that it opens. */
    private fun MainActivity.moreOptions(row: Int, confirm: Int) {
        click(R.id.imageViewMore)
        ShadowDialog.getLatestDialog().findViewById<View>(row)!!.performClick()
        // The confirm dialog opens after the sheet's tap, so the latest dialog is polled until it
        // holds the confirm button.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(confirm) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(confirm)!!.performClick()
    }

    @Test
    fun statsShowTheStreaksCompletionAndDoneDaysOfTheStoredProgress() {
        val activity = openStats()
        waitFor { activity.text(R.id.textViewCurrentStreakValue) == "2" && activity.text(R.id.textViewTotalTimesDoneValue).isNotEmpty() }
        // Progress was done 1 and 2 days ago but not 3, so the current streak is 2, with today
        // still open. Day 4 alone gives 1, so the best streak is 2, and the total is 3.
        assertEquals(listOf("2", "2", "3"), listOf(R.id.textViewCurrentStreakValue, R.id.textViewBestStreakValue, R.id.textViewTotalTimesDoneValue).map { activity.text(it) })
        // three of the five due days, today counted as due
        assertEquals(60f, activity.requireViewById<PercentageChartView>(R.id.completionRateCircularView).progress)

        val calendar = activity.requireViewById<MaterialCalendarView>(R.id.calendarView)
        fun marked(daysAgo: Long): Boolean {
            val day = today.minusDays(daysAgo)
            // A day missing from the shown month pages back one month and retries, so days in the
            // previous month are found.
            val cell = calendar.findViewWithTag<View>(CalendarDay.from(day.year, day.month, day.day))
                ?: run { calendar.goToPrevious(); return marked(daysAgo) }
            // A done day is drawn with a background. An undone day has none.
            return cell.background != null
        }
        // Days 1, 2 and 4 ago are marked and day 3 is not, matching the seeded progress.
        assertEquals(listOf(true, true, false, true), listOf(1L, 2L, 3L, 4L).map { marked(it) })

        // The month paged back and forth: the calendar card keeps its place among the cards.
        val card = activity.requireViewById<View>(R.id.layoutCalendar)
        val place = (card.parent as ViewGroup).indexOfChild(card)
        // The card's index is read again after the tap on previous and again after the tap on
        // next.
        assertEquals(listOf(place, place), listOf(R.id.imageViewPrevious, R.id.imageViewNext).map { activity.click(it); (card.parent as ViewGroup).indexOfChild(card) })
        // and it is inset like the other cards
        assertEquals((activity.requireViewById<View>(R.id.layoutStoppedHabit).layoutParams as ViewGroup.MarginLayoutParams).leftMargin, (card.layoutParams as ViewGroup.MarginLayoutParams).leftMargin)
    }

    @Test
    fun editingTheNameShowsTheNewNameOnItsStatsAndToday() {
        val activity = openStats()
        activity.click(R.id.imageViewEdit)
        assertEquals(R.id.fragmentNewTask, activity.destination())
        // Waiting for the loaded name keeps the new text from being replaced when the form is
        // filled.
        waitFor { activity.text(R.id.editTextName) == bed.name }
        activity.requireViewById<EditText>(R.id.editTextName).setText("Make the bed daily")
        activity.click(R.id.textViewSave)

        waitFor { activity.destination() == R.id.fragmentTaskStats && activity.text(R.id.textViewTaskTitle) == "Make the bed daily" }
        assertEquals("Make the bed daily", activity.text(R.id.textViewTaskTitle))
        activity.onBackPressedDispatcher.onBackPressed()
        // Back from stats lands on Today, which must show the renamed habit beside water.
        waitFor { activity.destination() == R.id.fragmentToday && "Make the bed daily" in activity.habitsShown(2) }
        assertEquals(setOf("Make the bed daily", water.name), activity.habitsShown(2))
        // The rename is stored, not only shown.
        assertEquals(setOf("Make the bed daily", water.name), names())
    }

    @Test
    fun resetClearsTheHabitsProgressAndKeepsTheHabit() {
        val activity = openStats()
        activity.moreOptions(R.id.layoutResetData, R.id.buttonResetData)
        // Reset empties the progress store, and the shown streak then drops to 0.
        waitFor { progress().isEmpty() }
        assertEquals(emptyList<TaskEntry>(), progress())
        waitFor { activity.text(R.id.textViewCurrentStreakValue) == "0" }
        assertEquals("0", activity.text(R.id.textViewCurrentStreakValue))
        // Both habits remain after the reset.
        assertEquals(setOf(bed.name, water.name), names())
    }

    @Test
    fun stopStoresTheStopAndTakesTheHabitOffToday() {
        val activity = openStats()
        activity.moreOptions(R.id.layoutStopHabit, R.id.buttonStopHabit)
        val stopped = {
            runBlocking(Dispatchers.IO) {
                // A non-null stoppedTime marks the habit as stopped in storage.
                database.openHelper.readableDatabase.query("SELECT stoppedTime FROM task WHERE id = ?", arrayOf(bed.id)).use { c -> c.moveToFirst(); !c.isNull(0) }
            }
        }
        waitFor { stopped() }
        assertEquals(true, stopped())
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.layoutStoppedHabit).visibility)
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.destination() == R.id.fragmentToday }
        // Today now lists only water.
        assertEquals(setOf(water.name), activity.habitsShown(1))
    }

    @Test
    fun deleteAfterItsConfirmRemovesTheHabitFromTodayAndTheDatabase() {
        val activity = openStats()
        activity.moreOptions(R.id.layoutDeleteTask, R.id.buttonDeleteData)
        waitFor { activity.destination() == R.id.fragmentToday }
        // Bed's row and its progress are gone. Water had no progress, so the progress table is
        // empty.
        assertEquals(setOf(water.name), names())
        assertEquals(emptyList<TaskEntry>(), progress())
        assertEquals(setOf(water.name), activity.habitsShown(1))
    }
}
