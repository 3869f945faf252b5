/*
 * Drives MainActivity's habit timer screen under Robolectric as a person would. Each test opens
 * the timer for a habit, taps play, pause, cancel, done, back or the music picker, moves the main
 * looper's clock forward, then reads the countdown text and the progress stored for today.
 * install() stores a Walking habit with a two-minute goal in a fresh database before each test.
 * waitForTheLastSave() runs after each test so that a save still holding TaskProgressRepository's
 * lock can end. passSeconds and passMillis move only the looper's clock, while waitFor also sleeps
 * in real time so the database's own threads can finish.
 */
package com.garvonex.daldavex

import android.app.Notification
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.CoroutinesRoom
import app.calc.Task2
import app.calendar.TaskDataItem
import app.db.dao.DeleteEntryTask
import app.db.dao.TaskProgressStore
import app.habit.task.TaskProgressUseCase
import app.helpers.AppFactory
import com.garvonex.daldavex.app.App
import com.garvonex.daldavex.app.component.TimerForegroundService
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.model.data.TaskTemplate
import com.garvonex.daldavex.model.db.AppDatabase
import com.garvonex.daldavex.model.enums.BackgroundMusic
import com.garvonex.daldavex.model.enums.TaskStateInDay
import com.garvonex.daldavex.view.activity.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TaskTimerTest {
    /**
     * Comes fresh from newInstall() for each test; the read helpers query it directly rather than
     * through the screen.
     */
    private lateinit var database: AppDatabase
    /**
     * Walking with repetitionCountInDay 2, which the timer shows as a goal of 02:00, that is 120
     * seconds; every test but the Reading one times it.
     */
    private lateinit var walking: Task2

    @Before
    fun install() {
        database = newInstall()
        // Set before any start(), so each test begins with onboarding counted as passed.
        Preferences.onboardingPassed = true
        // A habit with a goal of 2 minutes a day.
        walking = TaskTemplate.WALKING.toTask().apply { repetitionCountInDay = 2 }
        // Runs DeleteEntryTask for walking in a Room transaction and blocks until it ends; the
        // tests then expect Walking on Today, so its timer can be opened.
        runBlocking { CoroutinesRoom.execute(database, true, DeleteEntryTask(database.taskDao(), walking, 2)) }
    }

    /**
     * Runs after every test, passed or failed, so a save begun by the last tap cannot leave the
     * repository's lock held into the next test of the process.
     */
    @After
    fun waitForTheLastSave() = letTheLastSaveEnd()

    /** Today hands the habit to the timer screen, as its row's timer icon does. */
    private fun openTimer(): MainActivity = start().also {
        // Opens the timer for today with the habit still WAITING_TO_BE_COMPLETED; the tests then
        // expect the full goal, 02:00, on the countdown.
        it.openTaskTimer(TaskDataItem(walking, AppFactory.today(), emptyList(), TaskStateInDay.WAITING_TO_BE_COMPLETED))
        // Runs what openTaskTimer posted to the main thread before the destination is checked.
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.fragmentTaskTimer, it.destination())
    }

    /**
     * Advances the main looper's clock and runs each task that falls due, so the countdown's
     * delayed ticks run without real waiting; for example, passSeconds(30) moves a running 02:00
     * to about 01:30.
     */
    private fun passSeconds(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * The same in milliseconds; waitFor steps by 20 ms.
     */
    private fun passMillis(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * The countdown as shown: mm:ss for the two-minute goal, h:mm:ss for the hour one.
     */
    private fun MainActivity.remaining() = requireViewById<TextView>(R.id.textViewRemainingTime).text.toString()

    /** The countdown shown as mm:ss, in seconds. */
    private fun MainActivity.secondsLeft() = remaining().split(":").let { it[0].toInt() * 60 + it[1].toInt() }

    /**
     * Today's completedCount for the task, or null when no entry exists. For the timer, one count
     * is one minute: a run of 70 s stores 1, and a full two-minute run stores 2.
     */
    private fun minutesStoredNow(task: Task2 = walking) =
        runBlocking { (database.taskProgressDao() as TaskProgressStore).findProgress(task.id, AppFactory.today()) }?.completedCount

    /**
     * Lets the main thread (its clock 20 ms a step, for the screen's delayed steps) and the
     * database's threads work until the condition holds (or 15 s pass).
     */
    private fun waitFor(condition: () -> Boolean) {
        // Runs 750 rounds of 20 ms of looper time plus 20 ms of real sleep, about 15 s of each. If
        // the condition never holds, the loop just returns, so the assertion after each call is
        // what fails.
        for (attempt in 1..750) {
            passMillis(20)
            if (condition()) return
            // Real sleep lets work on other threads, such as Room's, make progress; advancing the
            // looper alone would not wait for it.
            Thread.sleep(20)
        }
    }

    @Test
    fun aFullRunShowsTheCountdownInTheServiceNotificationAndStoresTheGoal() {
        val activity = openTimer()
        assertEquals("02:00", activity.remaining())
        activity.click(R.id.imageViewPlayPause)
        val firstShown = activity.remaining()
        // Play starts the countdown; the range 118..120 leaves room for up to two seconds to pass
        // before the text is read.
        assertTrue(activity.secondsLeft() in 118..120)

        // The screen starts the foreground service; the host runs it, and it shows notification 104.
        val app = shadowOf(App.instance)
        // Robolectric records started services instead of running them, so the Intent is taken
        // here and the service is built from it.
        val started = app.nextStartedService
        assertEquals(TimerForegroundService::class.java.name, started.component!!.className)
        // Calls create() and then onStartCommand with flags 0 and startId 1, after which the
        // service's foreground notification can be read.
        val service = Robolectric.buildService(TimerForegroundService::class.java, started).create().startCommand(0, 1)
        val notification = shadowOf(service.get()).lastForegroundNotification
        assertEquals(104, shadowOf(service.get()).lastForegroundNotificationId)
        assertEquals(walking.name, notification.extras.getString(Notification.EXTRA_TITLE))
        // The notification's text equals what the screen showed just after play, so both show the
        // same countdown.
        assertEquals(firstShown, notification.extras.getString(Notification.EXTRA_TEXT))

        // Passes 121 s, one more than the goal, so the last tick has surely run.
        passSeconds(121)
        assertEquals("00:00", activity.remaining())
        val finished = activity.requireViewById<View>(R.id.textViewContinue)
        // Continue shows only once the end of the run is handled, so waiting on it also gives the
        // save time to finish.
        waitFor { finished.visibility == View.VISIBLE }
        assertEquals(2, minutesStoredNow())
        // Ending the run stops the service; destroy() is then called by hand, since Robolectric
        // does not call it.
        assertEquals(TimerForegroundService::class.java.name, app.nextStoppedService.component!!.className)
        service.destroy()
        assertEquals(activity.getString(R.string.you_did_it), activity.requireViewById<TextView>(R.id.textViewTitle).text)

        activity.click(R.id.textViewContinue)
        assertEquals(R.id.fragmentToday, activity.destination())
        // habitsShown(1) waits until the list holds one row, and the row found below is Walking's.
        assertEquals(setOf(walking.name), activity.habitsShown(1))
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerViewTodayTasks)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.textViewTaskTitle)?.text == walking.name }
        assertEquals(activity.getString(R.string.completed), row.findViewById<TextView>(R.id.textViewDescription)!!.text)
    }

    @Test
    fun pauseKeepsTheRemainingTimeUntilResumed() {
        val activity = openTimer()
        activity.click(R.id.imageViewPlayPause)
        passSeconds(30)
        // 30 s into 120 leaves 88..90.
        assertTrue(activity.secondsLeft() in 88..90)

        // The second tap pauses, and 60 s of looper time then leave the text as it was.
        activity.click(R.id.imageViewPlayPause)
        val paused = activity.remaining()
        passSeconds(60)
        assertEquals(paused, activity.remaining())
        // Half a minute of running stores nothing yet, so no entry exists.
        assertNull(minutesStoredNow())

        activity.click(R.id.imageViewPlayPause)
        passSeconds(30)
        // Resuming continues from the paused value: 90 minus 30 gives 60, with two seconds of
        // slack.
        assertTrue(activity.secondsLeft() in 58..60)
    }

    /** Answers the timer's two-button question with its second button ("Continue"). */
    private fun confirm() {
        // The dialog can appear after delayed work, so the test waits for it before looking for
        // its button.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button2)!!.performClick()
        // Runs what the click posted, such as the reset or the navigation.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun cancelStartsTheTimerOverAndDoneEndsItWithTheGoalStored() {
        val activity = openTimer()
        activity.click(R.id.imageViewPlayPause)
        // 70 s passes one whole minute, so 1 is stored; waitFor covers the write on the database's
        // thread.
        passSeconds(70)
        waitFor { minutesStoredNow() == 1 }
        assertEquals(1, minutesStoredNow())

        // Cancel, once confirmed, removes the stored minute (the result is null, not 0) and stops
        // the timer, so five more seconds leave the text unchanged.
        activity.click(R.id.imageViewCancel)
        confirm()
        waitFor { minutesStoredNow() == null }
        assertNull(minutesStoredNow())
        val stopped = activity.remaining()
        passSeconds(5)
        assertEquals(stopped, activity.remaining())
        activity.click(R.id.imageViewPlayPause)
        // Play then counts down from the full 120 again.
        assertTrue(activity.secondsLeft() in 118..120)

        // Done, once confirmed, goes to Today and stores the whole goal of 2, though only seconds
        // have run since the restart.
        activity.click(R.id.imageViewDone)
        confirm()
        waitFor { activity.destination() == R.id.fragmentToday }
        assertEquals(R.id.fragmentToday, activity.destination())
        assertEquals(2, minutesStoredNow())
    }

    /** Add → Start simple → "Learning new skill" (a goal of 1 hour) → Save: Today's "Tap to start" and the stats prompt open its timer at 1:00:00. */
    @Test
    fun anHourHabitMadeThroughTheScreensOpensItsTimerFromTodayAndFromItsStatsPrompt() {
        // Makes the habit through the screens; the Walking habit from install() is also in the
        // list.
        val activity = start()
        val name = activity.getString(R.string.task_template_title_learning_new_skill)
        // The category and the template are found by their visible text.
        activity.openTemplate("Start simple", name)
        activity.click(R.id.textViewSave)
        waitFor { activity.destination() == R.id.fragmentToday }
        var row: View? = null
        waitFor { row = activity.todayRow(name); row != null }
        // Tap to start opens the timer for this habit, and its one-hour goal shows as h:mm:ss.
        row!!.requireViewById<View>(R.id.textViewInteractiveAction).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.fragmentTaskTimer, activity.destination())
        assertEquals("1:00:00", activity.remaining())

        // Back returns to Today, where the row is looked up again, since the list may have been
        // rebuilt.
        activity.click(R.id.imageViewBack)
        assertEquals(R.id.fragmentToday, activity.destination())
        waitFor { row = activity.todayRow(name); row != null }
        // Tapping the row's body opens the habit's stats screen; the test waits for its prompt,
        // which shows after loading.
        row!!.requireViewById<View>(R.id.layoutContent).performClick()
        waitFor { activity.findViewById<View>(R.id.textViewLetUsStartWithHabit)?.isShown == true }
        assertEquals(R.id.fragmentTaskStats, activity.destination())
        // The prompt opens the same timer at the same full hour.
        activity.click(R.id.textViewLetUsStartWithHabit)
        assertEquals(R.id.fragmentTaskTimer, activity.destination())
        assertEquals("1:00:00", activity.remaining())
    }

    /** With Walking done today, Today's "Tap to start" opens Reading's timer at Reading's own goal, and leaving at once stores nothing for it. */
    @Test
    fun aSecondTimeHabitOpensAtItsOwnGoalWhenAnotherIsDoneToday() {
        // Reading keeps its template's own goal, since nothing here sets repetitionCountInDay.
        val reading = TaskTemplate.READING.toTask()
        runBlocking {
            CoroutinesRoom.execute(database, true, DeleteEntryTask(database.taskDao(), reading, 2))
            // Walking gets 2, its whole goal, for today, so it is done before the screen starts.
            TaskProgressUseCase(database.taskProgressDao()).addTaskProgress(walking, AppFactory.today(), 2)
        }
        val activity = start()
        var row: View? = null
        waitFor { row = activity.todayRow(reading.name); row != null }
        row!!.requireViewById<View>(R.id.textViewInteractiveAction).performClick()
        ShadowLooper.idleMainLooper()
        // 30:00 is Reading's goal, not Walking's 02:00, even though Walking is the habit done
        // today.
        assertEquals("30:00", activity.remaining())

        // One second of running, less than a minute, then back; any save this begins is let end
        // before the entry is read.
        passSeconds(1)
        activity.click(R.id.imageViewBack)
        waitFor { activity.destination() == R.id.fragmentToday }
        letTheLastSaveEnd()
        // Passes with either no entry or a count of 0.
        assertEquals(0, minutesStoredNow(reading) ?: 0)
    }

    @Test
    fun pickingABackgroundMusicStoresIt() {
        val activity = openTimer()
        // Choosing the third music in the picker stores it in Preferences at once.
        activity.click(R.id.imageViewBackgroundMusicPickerIcon)
        activity.click(R.id.text_view_music_3)
        assertEquals(BackgroundMusic.MUSIC_3, Preferences.sfxTaskTimerBackgroundMusic)

        // Back closes the picker and stays on the timer; the picker opens and closes again.
        @Suppress("DEPRECATION") activity.onBackPressed()
        passSeconds(1)
        // The picker's first item is gone, so the picker is closed, while the destination is still
        // the timer.
        assertNull(activity.findViewById<View>(R.id.text_view_music_1))
        assertEquals(R.id.fragmentTaskTimer, activity.destination())
        activity.click(R.id.imageViewBackgroundMusicPickerIcon)
        // Its close button closes it the same way.
        activity.click(R.id.textViewClose)
        assertNull(activity.findViewById<View>(R.id.text_view_music_1))
    }
}
