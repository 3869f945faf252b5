/*
 * Drives Today's list in MainActivity under Robolectric. Rows are tapped, swiped or touched, the
 * count picker and dialogs are answered, and both the rows' labels and the progress entries in the
 * database are checked. install() stores two habits before each test: Make your bed, and Drink
 * water with a goal of 5. Saves run on the database's threads and the list is diffed off the main
 * thread, so the helpers alternate looper time with real sleeps. awaitProgress polls the stored
 * entries, settle lets the list rebuild, and row() lays the list out until the named row exists.
 */
package com.garvonex.daldavex

import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Today: a habit marked done, a count entered, undone and skipped, as the row's actions do it. */
@RunWith(RobolectricTestRunner::class)
class TodayProgressTest {
    /**
     * Comes fresh from newInstall() for each test.
     */
    private lateinit var database: AppDatabase
    /**
     * No goal is set here, and one tap of done stores a count of 1 for it.
     */
    private val bed: Task2 = TaskTemplate.MAKE_YOUR_BED.toTask()
    /**
     * A goal of 5 in a day, which the row shows as "count / 5 glasses" and which the picker counts
     * toward.
     */
    private val water: Task2 = TaskTemplate.DRINK_WATER.toTask().apply { repetitionCountInDay = 5 }

    /**
     * Lets a save that the last tap began release TaskProgressRepository's lock before the next
     * test runs.
     */
    @After
    fun waitForTheLastSave() = letTheLastSaveEnd()

    @Before
    fun install() {
        database = newInstall()
        Preferences.onboardingPassed = true
        runBlocking {
            // Each habit is stored in its own transaction, and the tests then find both on Today.
            for (task in listOf(bed, water))
                CoroutinesRoom.execute(database, true, DeleteEntryTask(database.taskDao(), task, 2))
        }
    }

    /**
     * Reads all entries, for every habit and day; the cast to TaskProgressStore gives access to
     * allProgressList.
     */
    private fun progress(): List<TaskEntry> = runBlocking { (database.taskProgressDao() as TaskProgressStore).allProgressList() }

    /** Lets the app's timers and the database run until [done] holds for the stored progress. */
    private fun awaitProgress(done: (List<TaskEntry>) -> Boolean): List<TaskEntry> {
        var stored = progress()
        // Runs up to 100 rounds of 50 ms of looper time and 20 ms of real sleep. The entries last
        // read are returned even if the condition never held, so the test's assertion shows what
        // was stored.
        for (attempt in 1..100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            stored = progress()
            if (done(stored)) break
            Thread.sleep(20)
        }
        // Lets the list catch up with the new entries before the labels are read.
        settle()
        return stored
    }

    /** Lets Today's list be built again; it is diffed off the main thread. */
    private fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }

    /** The row of the habit named [name] in Today's list. */
    private fun MainActivity.row(name: String): View {
        val list = requireViewById<RecyclerView>(R.id.recyclerViewTodayTasks)
        // Each round runs the looper and lays the list out at 1080 x 4000, since nothing else
        // measures it here and only laid-out children can be found.
        for (attempt in 1..100) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull {
                it.findViewById<TextView>(R.id.textViewTaskTitle)?.text?.toString() == name
            }?.let { return it }
            Thread.sleep(20)
        }
        // After 100 rounds, about 2 s of real sleep, the test fails with the habit's name.
        throw AssertionError("no row for $name")
    }

    private fun MainActivity.tap(name: String, action: Int) {
        // The action view must exist in the row; what the click posts is run right after.
        row(name).findViewById<View>(action)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The row's state label, such as completed, go for it or skipped.
     */
    private fun MainActivity.state(name: String) = row(name).findViewById<TextView>(R.id.textViewDescription)!!.text.toString()

    /** Whether the state label of [name]'s row lies below its goal line, not over it. */
    private fun MainActivity.stateBelowGoalLine(name: String): Boolean {
        // The view's top in window coordinates; index 1 of the array is y.
        fun View.top() = IntArray(2).also { getLocationInWindow(it) }[1]
        val row = row(name)
        val line = row.findViewById<TextView>(R.id.textViewRepetitionInDay)!!
        // Below means the label's top is at or under the line's bottom: with the line's top at 200
        // and a height of 40, the label must start at 240 or more.
        return row.findViewById<TextView>(R.id.textViewDescription)!!.top() >= line.top() + line.height
    }

    /** Enters [count] in the count picker that the done action opened. */
    private fun MainActivity.pick(count: Int) {
        // The picker is searched from the window's decor view, as it is not inside the list. The
        // picker is tagged with a string, and each count in it is tagged with the Int itself.
        val picker = window.decorView.findViewWithTag<View>(getString(R.string.task_completion_count_view_tag))
        picker.findViewWithTag<View>(count).performClick()
    }

    @Test
    fun doneMarksTheRowDoneAndStoresItsProgressAndUndoClearsIt() {
        val activity = start()
        activity.tap(bed.name, R.id.layoutDone)
        val stored = awaitProgress { it.isNotEmpty() }.single()
        // Expects one entry: bed, today, count 1, not skipped. The four values are compared as one
        // list, so a failure shows all of them.
        assertEquals(listOf(bed.id, AppFactory.today(), 1, false), listOf(stored.taskId, stored.day, stored.completedCount, stored.isSkipped))
        assertEquals(activity.getString(R.string.completed), activity.state(bed.name))
        // Water was not touched and still reads go for it.
        assertEquals(activity.getString(R.string.go_for_it), activity.state(water.name))

        // Another day's row of the same habit is not done.
        val tomorrow = AppFactory.tomorrow()
        val calendar = activity.requireViewById<MaterialCalendarView>(R.id.calendarView)
        // CalendarDay.from takes the year, month and day from AppFactory's tomorrow.
        val day = CalendarDay.from(tomorrow.year, tomorrow.month, tomorrow.day)
        // Tomorrow can fall in the next month, whose cell is only on the calendar's next page.
        if (calendar.findViewWithTag<View>(day) == null) calendar.goToNext()
        calendar.findViewWithTag<View>(day)!!.performClick()
        settle()
        // On tomorrow, bed's row reads go for it, because the entry counts only for its own day.
        assertEquals(activity.getString(R.string.go_for_it), activity.state(bed.name))
        // Goes back to today before undo, so undo acts on the day that holds the entry.
        activity.click(R.id.textViewToday)
        settle()

        activity.tap(bed.name, R.id.layoutUndo)
        // Undo removes the entry rather than storing 0.
        assertEquals(emptyList<TaskEntry>(), awaitProgress { it.isEmpty() })
        assertEquals(activity.getString(R.string.go_for_it), activity.state(bed.name))
    }

    @Test
    fun aCountEnteredOnTheCountedHabitShowsAndStoresThatCount() {
        val activity = start()
        // Checked both before any progress and after the habit is completed.
        assertTrue(activity.stateBelowGoalLine(water.name))
        activity.tap(water.name, R.id.layoutDone)
        // 3 of 5 makes the row show "3 / 5 glasses" and partially completed.
        activity.pick(3)
        val stored = awaitProgress { it.isNotEmpty() }.single()
        assertEquals(listOf(water.id, 3), listOf(stored.taskId, stored.completedCount))
        assertEquals("3 / 5 glasses", activity.row(water.name).findViewById<TextView>(R.id.textViewRepetitionInDay)!!.text)
        assertEquals(activity.getString(R.string.partially_completed), activity.state(water.name))

        // The picker then offers only the 2 that remain; entering both completes the habit.
        activity.tap(water.name, R.id.layoutDone)
        // 2 more reaches 5 in the same single entry, which then reads completed.
        activity.pick(2)
        assertEquals(5, awaitProgress { it.single().completedCount == 5 }.single().completedCount)
        assertEquals(activity.getString(R.string.completed), activity.state(water.name))
        assertTrue(activity.stateBelowGoalLine(water.name))
    }

    /** The alpha of the fill of today's mark in the calendar: 0 for none, 0x80 partly done, 0xFF done. */
    private fun MainActivity.todayMark(): Int {
        val today = AppFactory.today()
        val cell = requireViewById<MaterialCalendarView>(R.id.calendarView)
            .findViewWithTag<View>(CalendarDay.from(today.year, today.month, today.day))!!
        // defaultColor ushr 24 keeps only the alpha byte: 0x80FF0000 gives 0x80. The cell is found
        // by its CalendarDay tag.
        return (cell.background as GradientDrawable).color!!.defaultColor ushr 24
    }

    @Test
    fun theCalendarMarksTheDayPartlyDoneThenDone() {
        val activity = start()
        // Waits for the list first, so the screen has loaded today's data before the mark is read.
        activity.row(bed.name)
        assertEquals(0, activity.todayMark())
        activity.tap(bed.name, R.id.layoutDone)
        awaitProgress { it.isNotEmpty() }
        // With one of two habits done, the mark is half alpha.
        assertEquals(0x80, activity.todayMark())
        activity.tap(water.name, R.id.layoutDone)
        // 5 completes water too; with both habits done, the mark is full.
        activity.pick(5)
        awaitProgress { it.size == 2 }
        assertEquals(0xFF, activity.todayMark())
    }

    @Test
    fun theFirstSkipExplainsSkippingAndOnceToldNotToTheSkipMarksTheHabitSkipped() {
        val activity = start()
        // The first skip only opens the dialog that explains skipping, and nothing is stored.
        activity.tap(water.name, R.id.layoutSkip)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(emptyList<TaskEntry>(), progress())
        dialog.findViewById<View>(R.id.buttonDontShowAgain)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Don't show again both closes the dialog and stores the preference.
        assertEquals(listOf(false, true), listOf(dialog.isShowing, Preferences.skipHabitInfoDialogDisabled))
        activity.tap(water.name, R.id.layoutSkip)
        val stored = awaitProgress { it.isNotEmpty() }.single()
        // With the dialog turned off, the same tap stores the skip: count 0 and isSkipped true.
        assertEquals(listOf(water.id, 0, true), listOf(stored.taskId, stored.completedCount, stored.isSkipped))
        assertEquals(activity.getString(R.string.skipped), activity.state(water.name))
    }

    /** A finger on Today's list at [x], [y] of the list: down, moving by [dx], up. */
    private fun MainActivity.touch(x: Float, y: Float, dx: Float) {
        val list = requireViewById<RecyclerView>(R.id.recyclerViewTodayTasks)
        // All events share one down time; event n is stamped at down plus 16 n ms.
        val time = SystemClock.uptimeMillis()
        // Move n puts the finger at x + dx n / 10: for x 540 and dx -800, the moves go 460, 380
        // and so on, to -260 at the up.
        fun send(action: Int, step: Int) = MotionEvent.obtain(time, time + step * 16L, action, x + dx * step / 10, y, 0)
            .also { list.dispatchTouchEvent(it); it.recycle() }
        send(MotionEvent.ACTION_DOWN, 0)
        // With dx 0, only down and up are sent, which makes a tap.
        if (dx != 0f) for (step in 1..10) send(MotionEvent.ACTION_MOVE, step)
        send(MotionEvent.ACTION_UP, 10)
        // Then gives the swipe's animation and any save time to run.
        settle()
    }

    /**
     * Swipes across the middle of the row, at x 540 of the list; the row's top is relative to the
     * list.
     */
    private fun MainActivity.swipe(name: String, dx: Float) = row(name).let { touch(540f, it.top + it.height / 2f, dx) }

    @Test
    fun aSwipeToTheLeftOpensTheRowOnItsActionsAndOneToTheRightMarksItDone() {
        val activity = start()
        activity.swipe(bed.name, -800f)
        val row = activity.row(bed.name)
        val done = row.findViewById<View>(R.id.layoutDone)!!
        // The card slides aside by the actions' width and stays there.
        assertEquals(-row.findViewById<View>(R.id.layoutActions)!!.width.toFloat(), row.findViewById<View>(R.id.viewBackground)!!.translationX)
        // Done's window position and the list's are read so that done's centre can be turned into
        // list coordinates for touch().
        val (at, list) = IntArray(2).also { done.getLocationInWindow(it) } to IntArray(2)
        activity.requireViewById<View>(R.id.recyclerViewTodayTasks).getLocationInWindow(list)
        activity.touch(at[0] - list[0] + done.width / 2f, at[1] - list[1] + done.height / 2f, 0f)
        // Tapping the revealed done stores 1 for bed.
        assertEquals(listOf(bed.id to 1), awaitProgress { it.isNotEmpty() }.map { it.taskId to it.completedCount })
        assertEquals(activity.getString(R.string.completed), activity.state(bed.name))

        // A swipe to the right marks done by itself, adding one glass out of 5.
        activity.swipe(water.name, 800f)
        assertEquals(1, awaitProgress { it.size == 2 }.single { it.taskId == water.id }.completedCount)
        assertEquals("1 / 5 glasses", activity.row(water.name).findViewById<TextView>(R.id.textViewRepetitionInDay)!!.text)
    }

    @Test
    fun aNewUserWithHabitsGoesThroughTheTutorialOnce() {
        // The tutorial starts once a process; the other tests ran in this one.
        app.backup.AppState.isLoading.set(false)
        // inAppTutorialPassed is not set here, unlike the quote and celebration tests.
        val activity = start()
        activity.row(bed.name)
        var next: View? = null
        // The tutorial's Continue shows after delayed work, so the test runs up to 50 steps of 100
        // ms of looper time while waiting for it.
        for (attempt in 1..50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            next = activity.window.decorView.findViewById(R.id.textViewContinue)
            if (next?.isShown == true) break
        }
        next!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // One Continue ends the tutorial: the preference is set, and both the button and the cover
        // layout are removed.
        assertEquals(true, Preferences.inAppTutorialPassed)
        assertNull(activity.window.decorView.findViewById(R.id.textViewContinue))
        assertNull(activity.binding.layoutRoot.findViewWithTag(activity.getString(R.string.main_activity_cover_layout)))
    }

    @Test
    fun onceTheTutorialIsPassedTodayShowsAQuote() {
        // With the tutorial passed, Today shows the quote with non-empty text.
        Preferences.inAppTutorialPassed = true
        val activity = start()
        activity.row(bed.name)
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.layout_quote).visibility)
        assertNotEquals("", activity.requireViewById<TextView>(R.id.textViewQuoteText).text.toString())
    }

    @Test
    fun theFirstHabitDoneAndThenTheWholeDayDoneAreCelebrated() {
        Preferences.inAppTutorialPassed = true
        val activity = start()
        activity.tap(bed.name, R.id.layoutDone)
        awaitProgress { it.isNotEmpty() }
        // The first habit ever completed brings up this dialog; its promise button closes it and
        // stores that it appeared.
        val first = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.first_habit_completed_congrats), first.findViewById<TextView>(R.id.textViewCongrats)!!.text.toString())
        first.findViewById<View>(R.id.buttonPromise)!!.performClick()
        assertEquals(listOf(false, true), listOf(first.isShowing, Preferences.celebrationOfCompletingFirstHabitAppeared))

        activity.tap(water.name, R.id.layoutDone)
        activity.pick(5)
        awaitProgress { it.size == 2 }
        // The day's celebration follows the 3 s of a done habit's own.
        for (attempt in 1..100) if (ShadowDialog.getLatestDialog() === first) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
        // The loop above waits, up to 100 rounds, until a dialog other than the first is the
        // latest one, and that dialog is the whole day's.
        val day = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.all_habits_completed_congrats_more), day.findViewById<TextView>(R.id.textViewCongratsMore)!!.text.toString())
    }

    @Test
    fun theTipsIconShowsATipThatIsDue() {
        val activity = start()
        activity.row(bed.name)
        activity.click(R.id.imageViewTips)
        // Exactly one of these two tips shows, whichever is due; both are found by their view
        // tags.
        val tips = listOf(R.string.how_to_mark_habit_as_done_view_tag, R.string.how_to_select_past_days_in_calendar_view_tag)
        assertEquals(1, tips.count { activity.window.decorView.findViewWithTag<View>(activity.getString(it)) != null })
    }

    @Test
    fun theWhatsNewIconShowsTheNewFeatureUntilItIsClosed() {
        // A new feature named moods is waiting to be shown, and the icon opens its tip.
        Preferences.newFeaturesToShow = "moods"
        val activity = start()
        activity.click(R.id.imageViewWhatsNew)
        val tip = activity.window.decorView.findViewWithTag<View>(activity.getString(R.string.new_feature_mood_tracking_view_tag))!!
        tip.findViewById<View>(R.id.imageViewSkip)!!.performClick()
        // Skipping the tip clears the preference to null and hides the icon.
        assertEquals(listOf(null, View.GONE), listOf(Preferences.newFeaturesToShow, activity.requireViewById<View>(R.id.imageViewWhatsNew).visibility))
    }

    @Test
    fun theChatIconOpensTheChatScreen() {
        val activity = start()
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.imageViewChat).visibility)
        activity.click(R.id.imageViewChat)
        // Robolectric records the started activity instead of starting it, so its component is
        // checked.
        assertEquals(ChatActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
