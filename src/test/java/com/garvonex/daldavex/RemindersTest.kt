/*
 * Checks reminder and summary alarms and the notifications they post, through Robolectric's shadow
 * AlarmManager and the NotificationManager. Habits are seeded with storeHabit or made through the
 * screens. alarmOf finds the scheduled alarm whose intent targets a given receiver, and next gives
 * the expected trigger time. Tests fire an alarm or resend its intent to see what is posted and
 * what is scheduled again. waitFor polls the main looper and fails after about 5 s, and the @After
 * hook lets the last save end.
 */
package com.garvonex.daldavex

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.widget.EditText
import androidx.room.CoroutinesRoom
import app.calc.Task2
import app.db.dao.DeleteEntryTask
import com.garvonex.daldavex.app.App
import com.garvonex.daldavex.app.component.SummaryNotificationBroadcastReceiver
import com.garvonex.daldavex.app.component.TaskNotificationBroadcastReceiver
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.model.data.SimplifiedClock
import com.garvonex.daldavex.model.data.TaskTemplate
import com.garvonex.daldavex.model.db.AppDatabase
import com.garvonex.daldavex.model.enums.RepetitionUnit
import com.garvonex.daldavex.view.activity.MainActivity
import core.AppFlags
import org.robolectric.Robolectric
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import com.wdullaer.materialdatetimepicker.time.Timepoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm
import org.robolectric.shadows.ShadowLooper
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId

@RunWith(RobolectricTestRunner::class)
class RemindersTest {
    private lateinit var database: AppDatabase
    /**
     * Getters rather than stored values, so each read goes to the current service shadow.
     */
    private val alarms get() = shadowOf(App.instance.getSystemService(AlarmManager::class.java))
    private val notifications get() = App.instance.getSystemService(NotificationManager::class.java)!!

    @After
    fun waitForTheLastSave() = letTheLastSaveEnd()

    @Before
    fun install() {
        database = newInstall()
        Preferences.onboardingPassed = true
        // The exact-alarm permission that the manifest asks for is granted
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    private fun waitFor(condition: () -> Boolean) {
        // At most 500 rounds with a 10 ms sleep each, then fail.
        repeat(500) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    /** The epoch time of the next [hour]:[minute] from now. */
    private fun next(hour: Int, minute: Int): Long {
        var time = LocalDateTime.of(LocalDate.now(), LocalTime.of(hour, minute))
        // At 09:15 a call for 08:00 gives tomorrow at 08:00, and at 07:00 it gives today at 08:00.
        if (time.isBefore(LocalDateTime.now())) time = time.plusDays(1)
        // Converted in the default zone to epoch milliseconds, the unit of an alarm's
        // triggerAtTime.
        return time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
    }

    /**
     * The first alarm whose PendingIntent's saved intent names R as its component, or null if none
     * is scheduled.
     */
    private inline fun <reified R> alarmOf(): ScheduledAlarm? =
        alarms.scheduledAlarms.firstOrNull { shadowOf(it.operation).savedIntent.component?.className == R::class.java.name }

    /** A stored daily habit with a reminder at [clock] (08:00). */
    /** Picks [hour]:[minute] in the time picker that the screen shows, and confirms it. */
    private fun MainActivity.pickTime(hour: Int, minute: Int) {
        // The time picker is a child fragment of the primary navigation fragment; single fails if
        // there is none or more than one.
        val picker = supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<TimePickerDialog>().single()
        picker.requireView().findViewById<RadialPickerLayout>(com.wdullaer.materialdatetimepicker.R.id.mdtp_time_picker)!!
            .setTime(Timepoint(hour, minute))
        // Setting the radial layout and tapping OK confirms the time as a user would.
        picker.requireView().findViewById<android.view.View>(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok)!!.performClick()
    }

    private fun storeHabit(name: String, clock: SimplifiedClock = SimplifiedClock(8, 0), change: Task2.() -> Unit = {}): Task2 {
        // The bed template renamed and given one reminder time; change runs last, so it can
        // override any field.
        val task = TaskTemplate.MAKE_YOUR_BED.toTask().apply { this.name = name; timeReminders = listOf(clock) }.apply(change)
        runBlocking { CoroutinesRoom.execute(database, true, DeleteEntryTask(database.taskDao(), task, 2)) }
        return task
    }

    @Test
    fun savingAHabitWithAReminderAt8SchedulesAnAlarmAtTheNext8() {
        val activity = start()
        activity.click(R.id.imageViewCreateNewTask)
        activity.click(R.id.layoutCreateNewHabit)
        activity.requireViewById<EditText>(R.id.editTextName).setText("Read")
        activity.click(R.id.layoutAddTime)
        activity.pickTime(8, 0)
        activity.click(R.id.textViewSave)

        waitFor { alarmOf<TaskNotificationBroadcastReceiver>() != null }
        // A new habit's reminder at 08:00 triggers at the next 08:00 from now.
        assertEquals(next(8, 0), alarmOf<TaskNotificationBroadcastReceiver>()!!.triggerAtTime)
    }

    @Test
    fun theReminderPostsTheHabitWithItsDoneActionWhichStoresTheDaysProgress() {
        val task = storeHabit("Stretch")
        // Starting the app schedules the reminders of stored habits.
        start()
        waitFor { alarmOf<TaskNotificationBroadcastReceiver>() != null }

        alarms.fireAlarm(alarmOf<TaskNotificationBroadcastReceiver>()!!)
        waitFor { notifications.activeNotifications.isNotEmpty() }
        val posted = notifications.activeNotifications.single().notification
        assertEquals("Stretch", shadowOf(posted).contentTitle)
        // The Done action is found by its localized title.
        val done = posted.actions.single { it.title == App.instance.getString(R.string.done) }

        done.actionIntent.send()
        // Done records the habit's full repetition count for the day and dismisses the
        // notification.
        waitFor { doneCount(task) == task.repetitionCount }
        waitFor { notifications.activeNotifications.isEmpty() }
    }

    @Test
    fun todaysReminderOfATimedHabitOffersToStartItWhichOpensTheAppOnTheHabit() {
        // A reminder at 23:59 today, with MINUTE repetitions making the habit timed.
        val task = storeHabit("Meditate", SimplifiedClock(23, 59)) { repetitionUnit = RepetitionUnit.MINUTE }
        // The controller is kept so a new intent can be delivered to the running activity.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { alarmOf<TaskNotificationBroadcastReceiver>() != null }
        alarms.fireAlarm(alarmOf<TaskNotificationBroadcastReceiver>()!!)
        waitFor { notifications.activeNotifications.isNotEmpty() }
        val start = notifications.activeNotifications.single().notification.actions
            .single { it.title == App.instance.getString(R.string.tap_to_start) }

        // Leaving Today first means the action's intent has to bring the app back to it.
        activity.get().click(R.id.imageViewSettings)
        activity.newIntent(shadowOf(start.actionIntent).savedIntent)
        waitFor { activity.get().destination() == R.id.fragmentToday }
        // The started habit is left pending for Today to open.
        assertEquals(task.id, AppFlags.pendingInteractiveTask?.taskId)
    }

    @Test
    fun thePlanSummaryTurnedOnAt0730PostsTodaysHabitCountAndIsScheduledAgain() {
        storeHabit("Stretch")
        storeHabit("Walk")
        // The time is stored before the summary is turned on.
        Preferences.todayPlanNotificationTime = SimplifiedClock(7, 30)
        val activity = start()
        activity.click(R.id.imageViewSettings)
        activity.click(R.id.layoutNotifications)
        assertEquals(R.id.fragmentNotifications, activity.destination())
        activity.click(R.id.layoutPlanForToday)
        assertTrue(Preferences.todayPlanNotificationEnabled)

        waitFor { alarmOf<SummaryNotificationBroadcastReceiver>() != null }
        val alarm = alarmOf<SummaryNotificationBroadcastReceiver>()!!
        assertEquals(next(7, 30), alarm.triggerAtTime)
        // Cancelling the alarm means the last wait can only pass once the receiver schedules it
        // again.
        App.instance.getSystemService(AlarmManager::class.java)!!.cancel(alarm.operation!!)

        // The alarm's intent is sent as a broadcast instead of being fired.
        App.instance.sendBroadcast(Intent(shadowOf(alarm.operation).savedIntent))
        waitFor { notifications.activeNotifications.isNotEmpty() }
        val posted: Notification = notifications.activeNotifications.single().notification
        // Both stored habits count in today's plan.
        assertEquals(String.format(App.instance.getString(R.string.x_habits), 2), shadowOf(posted).contentText)
        waitFor { alarmOf<SummaryNotificationBroadcastReceiver>()?.triggerAtTime == next(7, 30) }
    }

    @Test
    fun aPlanSummaryTimePickedThroughItsRowIsStoredAndScheduled() {
        val activity = start()
        activity.click(R.id.imageViewSettings)
        activity.click(R.id.layoutNotifications)
        activity.click(R.id.layoutPlanForToday)
        activity.click(R.id.layoutPlanForTodayTimePicker)
        activity.pickTime(6, 40)

        assertEquals(SimplifiedClock(6, 40), Preferences.todayPlanNotificationTime)
        waitFor { alarmOf<SummaryNotificationBroadcastReceiver>()?.triggerAtTime == next(6, 40) }
    }

    @Test
    fun aRebootSchedulesTheRemindersAndTheSummariesAgain() {
        storeHabit("Stretch")
        Preferences.todayResultsNotificationEnabled = true
        // A boot broadcast limited to the app's package.
        App.instance.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(App.instance.packageName))
        waitFor { alarmOf<TaskNotificationBroadcastReceiver>() != null && alarmOf<SummaryNotificationBroadcastReceiver>() != null }
        assertEquals(next(8, 0), alarmOf<TaskNotificationBroadcastReceiver>()!!.triggerAtTime)
        // With no time set for the results summary, it is expected at the next 22:00.
        assertEquals(next(22, 0), alarmOf<SummaryNotificationBroadcastReceiver>()!!.triggerAtTime)
    }

    private fun doneCount(task: Task2) = runBlocking(Dispatchers.IO) {
        // 0 when the habit has no progress row yet.
        database.openHelper.readableDatabase.query("SELECT completedCount FROM taskProgress WHERE taskId = ?", arrayOf(task.id))
            .use { if (it.moveToFirst()) it.getInt(0) else 0 }
    }
}
