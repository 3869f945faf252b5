/*
 * Checks the statistics screens against rows written straight into Room. It covers habit streaks,
 * totals, completion bars and calendar marks, the mood view, the wheel of life survey, deleting
 * every habit and opening one habit's stats. Each test starts from newInstall with onboarding
 * passed, seeds tasks, progress or moods inside runBlocking, then starts MainActivity and
 * navigates by clicks. The screens fill in as stored rows load, so reads go through awaitText or
 * polling loops that idle the main looper. Numbers are read back from view texts and from tags on
 * graph bars and calendar cells.
 */
package com.garvonex.daldavex

import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.room.CoroutinesRoom
import app.calc.Mood
import app.db.dao.DeleteEntryTask
import app.db.dao.MoodWriteTask
import app.habit.task.TaskProgressUseCase
import app.helpers.AppFactory
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.model.data.DayInWeek
import com.garvonex.daldavex.model.data.MoodTemplate
import com.garvonex.daldavex.model.data.SimplifiedClock
import com.garvonex.daldavex.model.data.TaskTemplate
import com.garvonex.daldavex.model.db.AppDatabase
import com.prolificinteractive.materialcalendarview.CalendarDay
import kotlinx.coroutines.runBlocking
import org.threeten.bp.format.DateTimeFormatter
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import androidx.recyclerview.widget.RecyclerView
import com.garvonex.daldavex.view.activity.MainActivity
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import daldavex.viewmodel.TaskCompletionRatio
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StatisticsTest {
    private lateinit var database: AppDatabase

    @After
    fun waitForTheLastSave() = letTheLastSaveEnd()

    @Before
    fun install() {
        database = newInstall()
        Preferences.onboardingPassed = true
    }

    /**
     * Reads a view's current text as a String, for comparing with expected strings.
     */
    private fun MainActivity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    /** Waits until the screen shows [expected] in the view [id], as the stored rows reach it. */
    private fun MainActivity.awaitText(id: Int, expected: String): String {
        // Tries 100 times with 20 ms sleeps; on timeout it returns the last text, so the caller's
        // assertEquals reports what was actually shown.
        repeat(100) {
            ShadowLooper.idleMainLooper()
            if (text(id) == expected) return expected
            Thread.sleep(20)
        }
        return text(id)
    }

    @Test
    fun statsTabShowsTheStreaksTotalsCompletionAndMarkedDaysOfTheStoredProgress() {
        val today = AppFactory.today()
        // Both habits start four days ago, so the five days from then through today are due days
        // for each.
        val bed = TaskTemplate.MAKE_YOUR_BED.toTask().apply { startingDay = today.minusDays(4) }
        val early = TaskTemplate.WAKE_UP_EARLY.toTask().apply { startingDay = today.minusDays(4) }
        runBlocking {
            for (task in listOf(bed, early)) CoroutinesRoom.execute(database, true, DeleteEntryTask(database.taskDao(), task, 2))
            val progress = TaskProgressUseCase(database.taskProgressDao())
            // both habits done on the last three days, one of them also four days ago
            for (daysAgo in 1L..3L) for (task in listOf(bed, early)) progress.addTaskProgress(task, today.minusDays(daysAgo), 1)
            progress.addTaskProgress(bed, today.minusDays(4), 1)
        }

        val activity = start()
        activity.click(R.id.imageViewStats)
        assertEquals(R.id.fragmentAllStats, activity.destination())
        // Seven completions: 3 days × 2 habits, plus bed four days ago.
        assertEquals("7", activity.awaitText(R.id.textViewTotalTimesDoneValue, "7"))
        // Only the last three days had both habits done; four days ago, early was missed.
        assertEquals("3", activity.text(R.id.textViewTotalAwesomeDaysValue))
        // The streak runs back from yesterday for three days and stops at four days ago, so
        // current and best are both 3.
        assertEquals("3", activity.text(R.id.textViewCurrentStreakValue))
        assertEquals("3", activity.text(R.id.textViewBestStreakValue))
        // today is still open, so it counts as due and not done: 4 of 5 days and 3 of 5
        val graph = activity.requireViewById<ViewGroup>(R.id.taskCompletionGraphView).requireViewById<ViewGroup>(R.id.layoutBars)
        // Reads completionRatio from the TaskCompletionRatio in the tag of each of the first two
        // bars; bed comes first with 80, early second with 60.
        assertEquals(listOf(80f, 60f), (0 until 2).map { (graph.getChildAt(it).tag as TaskCompletionRatio).completionRatio })

        val calendar = activity.requireViewById<MaterialCalendarView>(R.id.calendarView)
        val month = activity.text(R.id.textViewSelectedMonth)
        // Previous must move the calendar to the month before the current one and relabel the
        // header in MMM yyyy form.
        activity.click(R.id.imageViewPrevious)
        assertEquals(CalendarDay.today().date.minusMonths(1).withDayOfMonth(1), calendar.currentDate.date.withDayOfMonth(1))
        assertEquals(DateTimeFormatter.ofPattern("MMM yyyy").format(calendar.currentDate.date), activity.text(R.id.textViewSelectedMonth))
        activity.click(R.id.imageViewNext)
        // Next returns to the label of the starting month.
        assertEquals(month, activity.text(R.id.textViewSelectedMonth))
        // A cell counts as marked when it has a background. If the day's cell is not on the shown
        // page, the calendar steps back a month and the lookup repeats.
        fun marked(daysAgo: Long): Boolean {
            val day = today.minusDays(daysAgo)
            val cell = calendar.findViewWithTag<View>(CalendarDay.from(day.year, day.month, day.day))
                ?: run { activity.click(R.id.imageViewPrevious); return marked(daysAgo) }
            return cell.background != null
        }
        // Days one to four ago had progress; six days ago is before both habits' start day and has
        // none.
        assertEquals(listOf(true, true, true, true, false), listOf(1L, 2L, 3L, 4L, 6L).map { marked(it) })
    }

    @Test
    fun aPartlyDoneDayBreaksTheBestStreak() {
        val today = AppFactory.today()
        val water = TaskTemplate.DRINK_WATER.toTask().apply { startingDay = today.minusDays(3) }
        runBlocking {
            CoroutinesRoom.execute(database, true, DeleteEntryTask(database.taskDao(), water, 2))
            val progress = TaskProgressUseCase(database.taskProgressDao())
            // the goal of 10 reached three days ago and yesterday, half of it two days ago
            for ((daysAgo, count) in listOf(3L to 10, 2L to 5, 1L to 10)) progress.addTaskProgress(water, today.minusDays(daysAgo), count)
        }

        val activity = start()
        activity.click(R.id.imageViewStats)
        // Three days ago and yesterday reach the goal, so there are two awesome days; the half day
        // between them splits the run.
        assertEquals("2", activity.awaitText(R.id.textViewTotalAwesomeDaysValue, "2"))
        // Each run of full days is one day long, so current and best streak are both 1.
        assertEquals(listOf("1", "1"), listOf(R.id.textViewCurrentStreakValue, R.id.textViewBestStreakValue).map { activity.text(it) })
    }

    @Test
    fun moodsModeShowsTheStoredMoodsPerLevelAndWeekday() {
        val today = AppFactory.today()
        // Picks yesterday unless it falls in the previous year, which happens when today is the
        // first of January; then it picks tomorrow, so both days share today's year.
        val other = today.minusDays(1).takeIf { it.year == today.year } ?: today.plusDays(1)
        runBlocking {
            listOf(today to MoodTemplate.LEVEL_5, today to MoodTemplate.LEVEL_3, other to MoodTemplate.LEVEL_1)
                .forEachIndexed { index, (day, level) ->
                    val mood = Mood("mood-$index", day.day, day, day.month, day.year, SimplifiedClock(9, 0), level, emptyList<Any>(), emptyList<Any>(), "")
                    // Each mood gets its own id from its index and is written through
                    // MoodWriteTask in a transaction.
                    CoroutinesRoom.execute(database, true, MoodWriteTask(database.moodDao(), mood, 0))
                }
        }

        val activity = start()
        activity.click(R.id.imageViewStats)
        activity.click(R.id.textViewMoodsSection)
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.scrollViewMoodsStats).visibility)
        // Waits on the level 5 count as the sign that the moods have loaded.
        assertEquals("1", activity.awaitText(R.id.textViewMoodLevel5Count, "1"))
        // Levels 1, 3 and 5 got one mood each; levels 2 and 4 got none.
        assertEquals(listOf("1", "0", "1", "0", "1"), listOf(R.id.textViewMoodLevel1Count, R.id.textViewMoodLevel2Count,
            R.id.textViewMoodLevel3Count, R.id.textViewMoodLevel4Count, R.id.textViewMoodLevel5Count).map { activity.text(it) })
        // today's average is level 4 (a good day), the other day's level 1 (a bad one)
        assertEquals(listOf("1", "0", "1"), listOf(R.id.textViewPositiveDaysValue, R.id.textViewNormalDaysValue,
            R.id.textViewNegativeDaysValue).map { activity.text(it) })
        val bars = activity.requireViewById<ViewGroup>(R.id.moodPerDayOfWeekGraphView).requireViewById<ViewGroup>(R.id.layoutBars)
        // Each bar's tag is a map entry of weekday to value; the entries are collected into a map
        // keyed by DayInWeek.
        val perWeekday = (0 until bars.childCount).associate {
            @Suppress("UNCHECKED_CAST") (bars.getChildAt(it).tag as Map.Entry<DayInWeek, Double>).toPair()
        }
        // There is a bar for every weekday, including those with no mood.
        assertEquals(7, perWeekday.size)
        // Today's average of 4 and the other day's 1 show as 80 and 20, which is 20 per level.
        assertEquals(80.0, perWeekday[today.dayInWeek])
        assertEquals(20.0, perWeekday[other.dayInWeek])
    }

    @Test
    fun wheelOfLifeSurveyStoresTheScoresOfTheChosenAreasAndReturnsToToday() {
        val activity = start()
        // The survey is opened through the NavController directly, with no screen button in
        // between.
        activity.getNavController().navigate(R.id.fragmentWheelOfLifeSurvey)
        ShadowLooper.idleMainLooper()
        activity.click(R.id.textViewStartSurvey)

        val areas = activity.requireViewById<ViewGroup>(R.id.listOfAreas)
        val areaList = activity.requireViewById<View>(R.id.layoutAreaListToFocus)
        (0 until 5).forEach { areas.getChildAt(it).performClick() }
        activity.click(R.id.textViewAreaListToFocusContinue)
        assertEquals("fewer than six areas keep the list", View.VISIBLE, areaList.visibility)
        // The sixth pick lets continue hide the area list and start scoring.
        areas.getChildAt(5).performClick()
        activity.click(R.id.textViewAreaListToFocusContinue)
        assertEquals(View.GONE, areaList.visibility)

        // career, finance, education, health, mental health and family, rated 10 to 60
        for (score in listOf(10, 20, 30, 40, 50, 60)) {
            // Each score is set on the seek bar, then continue moves on to the next area.
            activity.requireViewById<SeekBar>(R.id.rubberSeekBar).progress = score
            activity.click(R.id.textViewSurveyContinue)
        }
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.layoutShowingWheel).visibility)
        activity.click(R.id.textViewNextInWheelOfLife)
        // Advances the looper clock by six seconds, so delayed work after the wheel has run before
        // the destination is checked.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))

        assertEquals(R.id.fragmentToday, activity.destination())
        // Gson reads the stored JSON into a list of maps with numbers as Double, hence 10.0 to
        // 60.0; single requires exactly one stored survey.
        val stored = Gson().fromJson(Preferences.wheelOfLifeQueries, List::class.java).single() as Map<*, *>
        assertEquals(
            mapOf(
                "day" to AppFactory.today().key, "career" to 10.0, "finance" to 20.0, "education" to 30.0,
                "health" to 40.0, "mentalHealth" to 50.0, "family" to 60.0
            ),
            stored
        )

        // a second survey starts with no area chosen
        activity.getNavController().navigate(R.id.fragmentWheelOfLifeSurvey)
        ShadowLooper.idleMainLooper()
        activity.click(R.id.textViewStartSurvey)
        // Continuing at once must leave the area list shown, as it does with fewer than six picks.
        activity.click(R.id.textViewAreaListToFocusContinue)
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.layoutAreaListToFocus).visibility)
    }

    @Test
    fun statsTabMoreOptionsDeleteAllRemovesEveryHabit() {
        val task = TaskTemplate.MAKE_YOUR_BED.toTask()
        runBlocking { CoroutinesRoom.execute(database, true, DeleteEntryTask(database.taskDao(), task, 2)) }
        val activity = start()
        activity.click(R.id.imageViewStats)
        activity.click(R.id.imageViewMore)
        // The more-options dialog offers delete; clicking it opens a second dialog with the
        // confirm button.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.layoutDeleteTask)!!.performClick()
        ShadowLooper.idleMainLooper()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonDeleteData)!!.performClick()
        // Counts task rows with a plain query outside a transaction, so each call sees the current
        // table.
        fun count() = runBlocking { CoroutinesRoom.execute(database, false) { database.query("SELECT count(*) FROM task", null).use { it.moveToFirst(); it.getInt(0) } } }
        // Polls up to 100 times while rows remain, since the delete finishes apart from the click.
        repeat(100) { if (count() > 0) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        assertEquals(0, count())
    }

    @Test
    fun aHabitsRowInTheHabitListOpensItsStats() {
        val task = TaskTemplate.MAKE_YOUR_BED.toTask()
        runBlocking { CoroutinesRoom.execute(database, true, DeleteEntryTask(database.taskDao(), task, 2)) }
        val activity = start()
        activity.click(R.id.imageViewSettings)
        activity.click(R.id.layoutAllHabits)
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerViewAllTasks)
        // The list is measured and laid out by hand at 1080 × 4000 so that its rows get created;
        // polling stops once there are at least two children.
        repeat(100) { if (list.childCount < 2) { ShadowLooper.idleMainLooper(); list.measure(0, 0); list.layout(0, 0, 1080, 4000); Thread.sleep(20) } }
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.textViewTaskTitle) != null }.performClick()
        ShadowLooper.idleMainLooper()
        // The click on the first child that holds a task title must open that habit's stats
        // screen.
        assertEquals(R.id.fragmentTaskStats, activity.destination())
    }
}
