/*
 * Drives the all-habits screen of a Robolectric-run MainActivity against a new install seeded with
 * three habits, each holding one completion from yesterday. install builds that state before every
 * test, and openHabitList reaches the list from Settings. rows reads what a list shows and
 * storedOrder reads the task table, and both lean on waitFor because the database answers off the
 * main thread. chooseMoreOption taps an entry in the more sheet and then its confirm dialog, and
 * each test compares the screen and the tables after the action.
 */
package com.garvonex.daldavex

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.room.CoroutinesRoom
import app.calc.TaskEntry
import app.db.dao.DeleteEntryTask
import app.db.dao.TaskProgressStore
import app.habit.task.TaskProgressUseCase
import app.helpers.AppFactory
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.model.data.TaskTemplate
import com.garvonex.daldavex.model.db.AppDatabase
import com.garvonex.daldavex.view.activity.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Settings → all habits: the list in stored order, drag to reorder, reset all and delete all. */
@RunWith(RobolectricTestRunner::class)
class HabitListTest {
    private lateinit var database: AppDatabase
    /**
     * Orders become 1, 2 and 3 in list order, and each start day is two days back, so the progress
     * written for yesterday falls after every habit's start day.
     */
    private val habits = listOf(TaskTemplate.MAKE_YOUR_BED, TaskTemplate.WAKE_UP_EARLY, TaskTemplate.DRINK_WATER)
        .mapIndexed { index, template -> template.toTask().apply { order = index + 1; startingDay = AppFactory.today().minusDays(2) } }
    /**
     * Names in stored order, which is also the order the list is expected to show before any drag.
     */
    private val names = habits.map { it.name }

    @Before
    fun install() {
        database = newInstall()
        Preferences.onboardingPassed = true
        // Installed when the free tier's limit was four habits, so three stay active (no downgrade pick).
        Preferences.firstInstalledVersionName = "1.0.0"
        runBlocking {
            // Each habit is written through its own Room call with the transaction flag set; the
            // last argument is passed through as it stands.
            for (task in habits) CoroutinesRoom.execute(database, true, DeleteEntryTask(database.taskDao(), task, 2))
            val progress = TaskProgressUseCase(database.taskProgressDao())
            // One completion per habit on yesterday gives the three progress rows that the reset
            // test counts before it acts.
            for (task in habits) progress.addTaskProgress(task, AppFactory.today().minusDays(1), 1)
        }
    }

    private fun openHabitList(): MainActivity = start().also {
        it.click(R.id.imageViewSettings)
        it.click(R.id.layoutAllHabits)
        // Fails at once if the taps land on another screen, so a later assertion never runs
        // against the wrong fragment.
        assertEquals(R.id.fragmentTasks, it.destination())
    }

    private fun waitFor(done: () -> Boolean) {
        // At most 200 rounds of idling plus a 20 ms sleep, about 4 s in all; on timeout it returns
        // without failing, and the caller's own assertion reports the mismatch.
        for (attempt in 1..200) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** The habit names that the list [id] shows, top to bottom, once they are [expected] (or time is up). */
    private fun MainActivity.rows(id: Int, expected: List<String>): List<String> {
        val list = requireViewById<RecyclerView>(id)
        var shown = emptyList<String>()
        waitFor {
            // Under Robolectric a RecyclerView binds no children until it is measured and laid
            // out, so each round lays it out in a 1080×4000 box before reading the rows.
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            shown = (0 until list.childCount).mapNotNull {
                // Children without a title view are dropped by mapNotNull rather than failing.
                list.getChildAt(it).findViewById<TextView>(R.id.textViewTaskTitle)?.text?.toString()
            }
            shown == expected
        }
        return shown
    }

    private fun storedOrder(): List<String> = runBlocking(Dispatchers.IO) {
        // Reads the task table directly, sorted by the quoted `order` column, so it reports what
        // was stored rather than what the adapter shows.
        database.openHelper.readableDatabase.query("SELECT name FROM task ORDER BY `order`").use {
            generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList()
        }
    }

    /**
     * The cast to TaskProgressStore is what exposes allProgressList; it throws if the DAO is
     * another type.
     */
    private fun progress(): List<TaskEntry> = runBlocking { (database.taskProgressDao() as TaskProgressStore).allProgressList() }

    /** Taps the more button, then [option] in its sheet and [confirm] in the dialog that asks. */
    private fun MainActivity.chooseMoreOption(option: Int, confirm: Int) {
        click(R.id.imageViewMore)
        // The latest dialog here is the sheet opened by the more button; once the option is tapped
        // and the looper idles, the latest dialog becomes the confirmation, which is why the idle
        // sits between the two taps.
        ShadowDialog.getLatestDialog().findViewById<View>(option)!!.performClick()
        ShadowLooper.idleMainLooper()
        ShadowDialog.getLatestDialog().findViewById<View>(confirm)!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun draggingTheThirdHabitToTheTopStoresTheNewOrderWhichTodayFollows() {
        val activity = openHabitList()
        assertEquals(names, activity.rows(R.id.recyclerViewAllTasks, names))

        // a long-press drag of the third row past the second and the first, then the drop
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerViewAllTasks)
        val helper = list.getItemDecorationAt(0) as ItemTouchHelper
        // ItemTouchHelper keeps its callback in the private mCallback field, so it is read by
        // reflection to drive the drag without touch events.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        assertTrue(callback.isLongPressDragEnabled)
        // Before the drag, adapter positions 0 to 2 hold the three habits in stored order.
        val dragged = list.findViewHolderForAdapterPosition(2)!!
        // Two adjacent moves carry the row from position 2 to 1 and then to 0, as a drag would;
        // clearView stands in for the drop, after which the new order is expected in the table.
        callback.onMove(list, dragged, list.findViewHolderForAdapterPosition(1)!!)
        callback.onMove(list, dragged, list.findViewHolderForAdapterPosition(0)!!)
        callback.clearView(list, dragged)

        // With names A, B, C, moving C above B and then A gives C, A, B.
        val expected = listOf(names[2], names[0], names[1])
        waitFor { storedOrder() == expected }
        assertEquals(expected, storedOrder())
        // The Today list must show the same order, so it is read from the table rather than kept
        // by the all-habits screen alone.
        activity.click(R.id.imageViewToday)
        assertEquals(expected, activity.rows(R.id.recyclerViewTodayTasks, expected))
    }

    @Test
    fun resetAllClearsTheProgressOfAllHabitsAndKeepsThem() {
        // The three rows written by install, one per habit.
        assertEquals(3, progress().size)
        val activity = openHabitList()
        activity.chooseMoreOption(R.id.layoutResetData, R.id.buttonResetData)
        waitFor { progress().isEmpty() }
        assertEquals(emptyList<TaskEntry>(), progress())
        // Resetting keeps every habit and its original order.
        assertEquals(names, storedOrder())
    }

    @Test
    fun deleteAllAfterItsConfirmEmptiesTheListAndTheEmptyStateLeadsToANewHabit() {
        val activity = openHabitList()
        assertEquals(names, activity.rows(R.id.recyclerViewAllTasks, names))
        activity.chooseMoreOption(R.id.layoutDeleteTask, R.id.buttonDeleteData)
        // Waits on both the emptied table and the empty-state view, since the screen updates after
        // the delete finishes.
        waitFor { storedOrder().isEmpty() && activity.findViewById<View>(R.id.textViewCreateFirstHabit) != null }
        assertEquals(emptyList<String>(), storedOrder())
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.recyclerViewAllTasks).visibility)

        activity.click(R.id.textViewCreateFirstHabit)
        // The empty state's link opens the template categories.
        assertEquals(R.id.templateCategoriesFragment, activity.destination())
    }
}
