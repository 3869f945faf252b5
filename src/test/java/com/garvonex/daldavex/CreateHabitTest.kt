/*
 * Covers the new-habit form: saving from a template, a blank habit with a goal in hours, refusal
 * of a missing name, refusal for a free user at the habit limit, and lowering the goal of an
 * edited habit. Each test starts from a fresh install with onboarding marked done and seeds any
 * tasks straight into Room. It then drives the screens by clicks. Results are checked on Today, in
 * message dialogs found through ShadowDialog, or with raw SQL on the task and progress tables.
 * waitFor polls between steps because saves finish after the tap.
 */
package com.garvonex.daldavex

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.CoroutinesRoom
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CreateHabitTest {
    private lateinit var database: AppDatabase

    @After
    fun waitForTheLastSave() = letTheLastSaveEnd()

    @Before
    fun install() {
        database = newInstall()
        Preferences.onboardingPassed = true
    }

    @Test
    fun aTemplateWithANewNameAndGoalIsSavedAndShownOnToday() {
        val activity = start()
        activity.openTemplate("Start simple", "Drink water")
        assertEquals(R.id.fragmentNewTask, activity.destination())

        activity.requireViewById<EditText>(R.id.editTextName).setText("Water")
        activity.requireViewById<EditText>(R.id.editTextGoal).setText("5")
        activity.click(R.id.textViewSave)

        activity.waitFor { activity.destination() == R.id.fragmentToday }
        assertEquals(setOf("Water"), activity.habitsShown(1))
        val goal = activity.requireViewById<TextView>(R.id.textViewRepetitionInDay).text.toString()
        // The goal line is only checked to contain 5, since the wording around the number is not
        // fixed here.
        assertTrue(goal, goal.contains("5"))
    }

    @Test
    fun aBlankHabitWithAGoalInHoursIsStoredInMinutes() {
        val activity = openBlankHabit()
        activity.requireViewById<EditText>(R.id.editTextName).setText("Practice guitar")
        // The goal switch is turned on before the goal field is filled.
        activity.click(R.id.switchCompatSetGoal)
        activity.requireViewById<EditText>(R.id.editTextGoal).setText("2")
        activity.click(R.id.layoutGoalUnit)
        activity.tapViewWithText(activity.requireViewById(R.id.layoutUnits), "hour")
        activity.click(R.id.textViewSave)

        activity.waitFor { activity.destination() == R.id.fragmentToday }
        val stored = runBlocking(Dispatchers.IO) {
            database.openHelper.readableDatabase.query("SELECT repetitionCountInDay, repetitionUnit FROM task").use { it.moveToFirst(); it.getInt(0) to it.getString(1) }
        }
        // A goal of 2 hours is stored converted: 2 × 60 = 120 in the unit minute.
        assertEquals(120 to "minute", stored)
    }

    @Test
    fun aBlankHabitWithoutANameIsRefused() {
        val activity = openBlankHabit()
        // There is no waitFor because the refusal is asserted right after the tap. The count of 0
        // shows that nothing was written.
        activity.click(R.id.textViewSave)
        assertEquals(activity.getString(R.string.please_enter_habit_name), shownMessage())
        assertEquals(R.id.fragmentNewTask, activity.destination())
        assertEquals(0, taskCount())
    }

    @Test
    fun aFreeUserAtTheFreeLimitIsAskedToSubscribeInsteadOfSaving() {
        runBlocking {
            // Two stored habits put the free user at the limit this test expects, so the third is
            // refused.
            for (template in listOf(TaskTemplate.MAKE_YOUR_BED, TaskTemplate.WAKE_UP_EARLY))
                CoroutinesRoom.execute(database, true, DeleteEntryTask(database.taskDao(), template.toTask(), 2))
        }
        val activity = openBlankHabit()
        activity.requireViewById<EditText>(R.id.editTextName).setText("Third")
        activity.click(R.id.textViewSave)

        activity.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(activity.getString(R.string.need_to_subscribe_for_more_habits), shownMessage())
        assertEquals(R.id.fragmentNewTask, activity.destination())
        // The count stays at the two seeded tasks.
        assertEquals(2, taskCount())
    }

    @Test
    fun loweringAnEditedHabitsGoalCapsItsRecordedCountAfterTheConfirm() {
        val today = AppFactory.today()
        // The habit starts three days ago, so both seeded days fall inside its life. Its template
        // goal is 10, as awaited below.
        val water = TaskTemplate.DRINK_WATER.toTask().apply { startingDay = today.minusDays(3) }
        runBlocking {
            CoroutinesRoom.execute(database, true, DeleteEntryTask(database.taskDao(), water, 2))
            TaskProgressUseCase(database.taskProgressDao()).addTaskProgress(water, today.minusDays(1), 8)
            TaskProgressUseCase(database.taskProgressDao()).addTaskProgress(water, today.minusDays(3), 2)
        }
        val activity = start()
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerViewTodayTasks)
        // The list is measured and laid out by hand on each poll so the RecyclerView creates its
        // rows under Robolectric.
        activity.waitFor { list.measure(0, 0); list.layout(0, 0, 1080, 4000); list.childCount > 0 }
        list.getChildAt(0).findViewById<View>(R.id.layoutContent)!!.performClick()
        activity.waitFor { activity.destination() == R.id.fragmentTaskStats }
        activity.click(R.id.imageViewEdit)
        val goal = activity.requireViewById<EditText>(R.id.editTextGoal)
        // Waiting for the stored goal of 10 makes the new value replace the loaded one rather than
        // race it.
        activity.waitFor { goal.text.toString() == "10" }
        goal.setText("5")
        activity.click(R.id.textViewSave)
        activity.waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.buttonSave) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonSave)!!.performClick()
        val store = database.taskProgressDao() as TaskProgressStore
        fun counts() = runBlocking { store.allProgressList() }.associate { it.day to it.completedCount }
        // Yesterday's 8 is cut to the new goal: min(8, 5) = 5.
        activity.waitFor { counts()[today.minusDays(1)] == 5 }
        // the count on its starting day is kept
        assertEquals(mapOf(today.minusDays(1) to 5, today.minusDays(3) to 2), counts())
    }

    private fun openBlankHabit(): MainActivity {
        val activity = start()
        activity.click(R.id.imageViewCreateNewTask)
        activity.click(R.id.layoutCreateNewHabit)
        assertEquals(R.id.fragmentNewTask, activity.destination())
        return activity
    }

    /**
     * Each of up to 200 rounds runs the main looper tasks already due, without advancing its
     * clock, then checks done and sleeps 20 ms. After about 4 s it returns silently, and later
     * assertions report the failure.
     */
    private fun MainActivity.waitFor(done: () -> Boolean) {
        for (attempt in 1..200) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * Reads the message of the most recent dialog. The !! fails with a NullPointerException if no
     * dialog or message view exists.
     */
    private fun shownMessage() =
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.textViewMessage)!!.text.toString()

    private fun taskCount() = runBlocking(Dispatchers.IO) {
        database.openHelper.readableDatabase.query("SELECT COUNT(*) FROM task").use { it.moveToFirst(); it.getInt(0) }
    }
}
