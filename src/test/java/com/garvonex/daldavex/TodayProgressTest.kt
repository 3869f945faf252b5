package com.garvonex.daldavex

import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.CoroutinesRoom
import app.calc.Task2
import app.calc.TaskEntry
import app.db.dao.DeleteEntryTask
import app.db.dao.TaskProgressStore
import app.helpers.AppFactory
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.model.data.TaskTemplate
import com.garvonex.daldavex.model.db.AppDatabase
import com.garvonex.daldavex.view.activity.MainActivity
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.synevik.library.core.ChatActivity
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Today: a habit marked done, a count entered, undone and skipped, as the row's actions do it. */
@RunWith(RobolectricTestRunner::class)
class TodayProgressTest {
    private lateinit var database: AppDatabase
    private val bed: Task2 = TaskTemplate.MAKE_YOUR_BED.toTask()
    private val water: Task2 = TaskTemplate.DRINK_WATER.toTask().apply { repetitionCountInDay = 5 }

    @Before
    fun install() {
        database = newInstall()
        Preferences.onboardingPassed = true
        runBlocking {
            for (task in listOf(bed, water))
                CoroutinesRoom.execute(database, true, DeleteEntryTask(database.taskDao(), task, 2))
        }
    }

    private fun progress(): List<TaskEntry> = runBlocking { (database.taskProgressDao() as TaskProgressStore).allProgressList() }

    /** Lets the app's timers and the database run until [done] holds for the stored progress. */
    private fun awaitProgress(done: (List<TaskEntry>) -> Boolean): List<TaskEntry> {
        var stored = progress()
        for (attempt in 1..100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            stored = progress()
            if (done(stored)) break
            Thread.sleep(20)
        }
        settle()
        return stored
    }

    /** Lets Today's list be built again; it is diffed off the main thread. */
    private fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }

    /** The row of the habit named [name] in Today's list. */
    private fun MainActivity.row(name: String): View {
        val list = requireViewById<RecyclerView>(R.id.recyclerViewTodayTasks)
        for (attempt in 1..100) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull {
                it.findViewById<TextView>(R.id.textViewTaskTitle)?.text?.toString() == name
            }?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no row for $name")
    }

    private fun MainActivity.tap(name: String, action: Int) {
        row(name).findViewById<View>(action)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun MainActivity.state(name: String) = row(name).findViewById<TextView>(R.id.textViewDescription)!!.text.toString()

    /** Enters [count] in the count picker that the done action opened. */
    private fun MainActivity.pick(count: Int) {
        val picker = window.decorView.findViewWithTag<View>(getString(R.string.task_completion_count_view_tag))
        picker.findViewWithTag<View>(count).performClick()
    }

    @Test
    fun doneMarksTheRowDoneAndStoresItsProgressAndUndoClearsIt() {
        val activity = start()
        activity.tap(bed.name, R.id.layoutDone)
        val stored = awaitProgress { it.isNotEmpty() }.single()
        assertEquals(listOf(bed.id, AppFactory.today(), 1, false), listOf(stored.taskId, stored.day, stored.completedCount, stored.isSkipped))
        assertEquals(activity.getString(R.string.completed), activity.state(bed.name))
        assertEquals(activity.getString(R.string.go_for_it), activity.state(water.name))

        // Another day's row of the same habit is not done.
        val tomorrow = AppFactory.tomorrow()
        val calendar = activity.requireViewById<MaterialCalendarView>(R.id.calendarView)
        val day = CalendarDay.from(tomorrow.year, tomorrow.month, tomorrow.day)
        if (calendar.findViewWithTag<View>(day) == null) calendar.goToNext()
        calendar.findViewWithTag<View>(day)!!.performClick()
        settle()
        assertEquals(activity.getString(R.string.go_for_it), activity.state(bed.name))
        activity.click(R.id.textViewToday)
        settle()

        activity.tap(bed.name, R.id.layoutUndo)
        assertEquals(emptyList<TaskEntry>(), awaitProgress { it.isEmpty() })
        assertEquals(activity.getString(R.string.go_for_it), activity.state(bed.name))
    }

    @Test
    fun aCountEnteredOnTheCountedHabitShowsAndStoresThatCount() {
        val activity = start()
        activity.tap(water.name, R.id.layoutDone)
        activity.pick(3)
        val stored = awaitProgress { it.isNotEmpty() }.single()
        assertEquals(listOf(water.id, 3), listOf(stored.taskId, stored.completedCount))
        assertEquals("3 / 5 glasses", activity.row(water.name).findViewById<TextView>(R.id.textViewRepetitionInDay)!!.text)
        assertEquals(activity.getString(R.string.partially_completed), activity.state(water.name))

        // The picker then offers only the 2 that remain; entering both completes the habit.
        activity.tap(water.name, R.id.layoutDone)
        activity.pick(2)
        assertEquals(5, awaitProgress { it.single().completedCount == 5 }.single().completedCount)
        assertEquals(activity.getString(R.string.completed), activity.state(water.name))
    }

    /** The alpha of the fill of today's mark in the calendar: 0 for none, 0x80 partly done, 0xFF done. */
    private fun MainActivity.todayMark(): Int {
        val today = AppFactory.today()
        val cell = requireViewById<MaterialCalendarView>(R.id.calendarView)
            .findViewWithTag<View>(CalendarDay.from(today.year, today.month, today.day))!!
        return (cell.background as GradientDrawable).color!!.defaultColor ushr 24
    }

    @Test
    fun theCalendarMarksTheDayPartlyDoneThenDone() {
        val activity = start()
        activity.row(bed.name)
        assertEquals(0, activity.todayMark())
        activity.tap(bed.name, R.id.layoutDone)
        awaitProgress { it.isNotEmpty() }
        assertEquals(0x80, activity.todayMark())
        activity.tap(water.name, R.id.layoutDone)
        activity.pick(5)
        awaitProgress { it.size == 2 }
        assertEquals(0xFF, activity.todayMark())
    }

    @Test
    fun skipMarksTheHabitSkipped() {
        val activity = start()
        activity.tap(water.name, R.id.layoutSkip)
        val stored = awaitProgress { it.isNotEmpty() }.single()
        assertEquals(listOf(water.id, 0, true), listOf(stored.taskId, stored.completedCount, stored.isSkipped))
        assertEquals(activity.getString(R.string.skipped), activity.state(water.name))
    }

    @Test
    fun theChatIconOpensTheChatScreen() {
        val activity = start()
        activity.click(R.id.imageViewChat)
        assertEquals(ChatActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
