/*
 * Covers the moods screens: logging, editing and deleting a mood, the second-mood prompt for free
 * users, moving a mood to an earlier day, and deleting all moods from the history's more menu.
 * Each test starts from newInstall with onboarding passed, and the @After hook calls
 * letTheLastSaveEnd so a save still running does not spill into the next test. waitUntil polls the
 * main looper while laying out the whole window, moodRows and tapItem read and tap rows by their
 * texts, and some tests seed moods straight into the mood table or read it back with SQL.
 */
package com.garvonex.daldavex

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.CoroutinesRoom
import app.calc.Mood
import app.db.dao.MoodWriteTask
import app.helpers.AppFactory
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.model.data.Feeling
import com.garvonex.daldavex.model.data.MoodActivity
import com.garvonex.daldavex.model.data.MoodTemplate
import com.garvonex.daldavex.model.data.SimplifiedClock
import com.garvonex.daldavex.model.db.AppDatabase
import com.garvonex.daldavex.view.activity.MainActivity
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
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView

@RunWith(RobolectricTestRunner::class)
class MoodsTest {
    private lateinit var database: AppDatabase

    @After
    fun waitForTheLastSave() = letTheLastSaveEnd()

    @Before
    fun install() {
        database = newInstall()
        Preferences.onboardingPassed = true
    }

    /** Idles the main thread until [done] holds, as the database answers on its own threads. */
    private fun MainActivity.waitUntil(done: MainActivity.() -> Boolean) {
        // At most 200 rounds with a 20 ms sleep each; on timeout it returns without failing,
        // leaving the caller's assertion to report.
        for (attempt in 1..200) {
            ShadowLooper.idleMainLooper()
            // Laying out the decor view at 1080×6000 on every round makes each RecyclerView on
            // screen bind its rows, which moodRows and tapItem then read.
            window.decorView.apply { measure(0, 0); layout(0, 0, 1080, 6000) }
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** The texts of the moods history's rows, top first. */
    private fun MainActivity.moodRows(): List<String> {
        val list = requireViewById<RecyclerView>(R.id.recyclerViewAllMoods)
        return (0 until list.childCount).map { i ->
            val row = list.getChildAt(i)
            // Each row becomes mood, feelings and note joined by "|", for example
            // "Awesome|Feelings: …|a good walk"; the !! fails on a row that lacks any of the three
            // views.
            listOf(R.id.textViewMood, R.id.textViewFeelings, R.id.textViewNote)
                .joinToString("|") { row.findViewById<TextView>(it)!!.text.toString() }
        }
    }

    /** Taps the row of a list whose texts hold [text]. */
    private fun MainActivity.tapItem(listId: Int, text: String) {
        val list = requireViewById<RecyclerView>(listId)
        // Collects the texts of every TextView under a view, depth first, so a row matches
        // whatever nested view shows the text.
        fun View.texts(): List<String> = when (this) {
            is TextView -> listOf(this.text.toString())
            is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
            else -> emptyList()
        }
        // Waits for a matching row, as lists fill asynchronously; matching is by substring, so
        // "Awesome" matches a row showing more text, and only the first matching row is clicked.
        waitUntil { (0 until list.childCount).any { list.getChildAt(it).texts().any { t -> text in t } } }
        (0 until list.childCount).map { list.getChildAt(it) }.first { row -> row.texts().any { text in it } }.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun MainActivity.typeNote(note: String) {
        requireViewById<EditText>(R.id.editTextNote).setText(note)
        click(R.id.textViewSave)
        // Saving returns to the history, and waiting for that screen means the save was handled
        // before the caller reads rows or the table.
        waitUntil { destination() == R.id.fragmentMoodsHistory }
    }

    @Test
    fun aLoggedMoodIsListedFirstAndCanBeEditedAndDeleted() {
        val activity = start()
        activity.click(R.id.imageViewMoods)
        assertEquals(R.id.fragmentMoodsHistory, activity.destination())
        activity.click(R.id.imageViewCreateNewTask)
        assertEquals(R.id.fragmentNewMood, activity.destination())

        // The fifth mood level, which the history row shows as "Awesome" in the expected text
        // below.
        activity.click(R.id.imageViewMoodLevel5)
        activity.tapItem(R.id.recyclerViewFeelings, Feeling.EXCITED.unicode)
        activity.tapItem(R.id.recyclerViewFeelings, Feeling.CALM.unicode)
        // Activities do not appear in the row text, so the stored activities column is checked
        // instead.
        activity.tapItem(R.id.recyclerViewActivities, MoodActivity.FRIENDS.getModeActivityName())
        activity.typeNote("a good walk")

        // The two feelings appear in the order they were tapped, separated by two spaces.
        val logged = "Awesome|Feelings: ${Feeling.EXCITED.unicode}  ${Feeling.CALM.unicode}|a good walk"
        activity.waitUntil { moodRows().isNotEmpty() }
        assertEquals(listOf(logged), activity.moodRows())
        // Reads the first mood's activities column outside a transaction; the only activity picked
        // is expected in its normalized form.
        val stored = runBlocking { CoroutinesRoom.execute(database, false) { database.query("SELECT activities FROM mood", null).use { it.moveToFirst(); it.getString(0) } } }
        assertEquals(MoodActivity.FRIENDS.normalizedString, stored)

        activity.tapItem(R.id.recyclerViewAllMoods, "Awesome")
        // Tapping a logged row opens the same form under the edit title.
        assertEquals(activity.getString(R.string.edit_mood), activity.requireViewById<TextView>(R.id.textViewTitle).text.toString())
        activity.typeNote("a long walk")
        activity.waitUntil { moodRows().firstOrNull()?.endsWith("a long walk") == true }
        // The edit replaces the note in place and leaves a single row.
        assertEquals(listOf(logged.replace("a good walk", "a long walk")), activity.moodRows())

        activity.tapItem(R.id.recyclerViewAllMoods, "Awesome")
        activity.click(R.id.textViewDeleteMood)
        // buttonContinue confirms the delete in the dialog the delete link opens.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.buttonContinue)!!.performClick()
        activity.waitUntil { destination() == R.id.fragmentMoodsHistory && moodRows().isEmpty() }
        assertEquals(emptyList<String>(), activity.moodRows())
    }

    @Test
    fun theFreeTierGetsThePaywallPromptForASecondMoodOnADay() {
        val today = AppFactory.today()
        // A mood at 08:00 today whose id is built by dayClockKey from today and that clock.
        val first = Mood(AppFactory.dayClockKey(today, SimplifiedClock(8, 0)), today.day, today, today.month, today.year,
            SimplifiedClock(8, 0), MoodTemplate.LEVEL_2, emptyList<Feeling>(), emptyList<MoodActivity>(), "")
        // Seeds the day's first mood before the activity starts, so the next save is the second of
        // the day.
        runBlocking { CoroutinesRoom.execute(database, true, MoodWriteTask(database.moodDao(), first, 0)) }

        val activity = start()
        activity.click(R.id.imageViewMoods)
        activity.click(R.id.imageViewCreateNewTask)
        // Saving the form with its defaults is enough to reach the limit check.
        activity.click(R.id.textViewSave)
        activity.waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.buttonExplore) != null }

        val prompt = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.textViewMessage)!!.text.toString()
        assertEquals(activity.getString(R.string.need_to_subscribe_for_more_moods), prompt)
        // The form stays open behind the prompt.
        assertEquals(R.id.fragmentNewMood, activity.destination())
        val count = runBlocking { CoroutinesRoom.execute(database, false) { database.query("SELECT count(*) FROM mood", null).use { it.moveToFirst(); it.getInt(0) } } }
        // The table still holds only the seeded mood, so the refused mood was not written.
        assertTrue(count == 1)
    }

    @Test
    fun aMoodMovedToAnEarlierDayIsStoredOnThatDayBesideTodaysOneOfTheSameMinute() {
        val activity = start()
        activity.click(R.id.imageViewMoods)
        activity.click(R.id.imageViewCreateNewTask)
        activity.click(R.id.layoutDay)
        val picker = activity.requireViewById<View>(R.id.dayPickerView)
        val day = AppFactory.today().minusDays(1)
        // Sets the calendar's selection directly to yesterday instead of tapping a day cell.
        picker.findViewById<MaterialCalendarView>(R.id.calendarView)!!.selectedDate = CalendarDay.from(day.year, day.month, day.day)
        picker.findViewById<View>(R.id.textViewSave)!!.performClick()
        // Saving the day closes the picker.
        assertEquals(View.GONE, picker.visibility)
        activity.typeNote("yesterday")
        val stored = runBlocking { CoroutinesRoom.execute(database, false) { database.query("SELECT dayId FROM mood", null).use { it.moveToFirst(); it.getString(0) } } }
        // The mood's dayId is yesterday's key, not today's.
        assertEquals(day.key, stored)

        activity.click(R.id.imageViewCreateNewTask)
        // A second mood saved today at the current minute, while the first sits on yesterday.
        activity.typeNote("today")
        activity.waitUntil { moodRows().size == 2 }
        assertEquals(listOf("today", "yesterday"), activity.moodRows().map { it.substringAfterLast("|") }.sorted())
        // Pairs each id's part before its first comma with its dayId.
        val days = runBlocking { CoroutinesRoom.execute(database, false) { database.query("SELECT id, dayId FROM mood", null).use { c -> List(c.count) { c.moveToNext(); c.getString(0).substringBefore(",") + "|" + c.getString(1) } } } }
        // Each id must start with its own day key, so moods of the same minute on two days keep
        // distinct ids; sorting drops any dependence on row order.
        assertEquals(listOf(AppFactory.today().key, day.key).map { "$it|$it" }.sorted(), days.sorted())
    }

    @Test
    fun theMoodsHistorysMoreOptionsDeleteAllMoods() {
        val today = AppFactory.today()
        // A seeded mood with the fixed id "m1".
        val mood = Mood("m1", today.day, today, today.month, today.year, SimplifiedClock(8, 0), MoodTemplate.LEVEL_4, emptyList<Feeling>(), emptyList<MoodActivity>(), "")
        runBlocking { CoroutinesRoom.execute(database, true, MoodWriteTask(database.moodDao(), mood, 0)) }
        val activity = start()
        activity.click(R.id.imageViewMoods)
        activity.waitUntil { moodRows().isNotEmpty() }
        activity.click(R.id.imageViewMore)
        // The sheet from the more button holds the delete-all entry; after idling, the latest
        // dialog is its confirmation.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.layoutDeleteAllMoods)!!.performClick()
        ShadowLooper.idleMainLooper()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonDeleteData)!!.performClick()
        activity.waitUntil { moodRows().isEmpty() }
        assertEquals(emptyList<String>(), activity.moodRows())
    }
}
