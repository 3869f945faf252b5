/*
 * Checks the background work the app sets up at start: periodic jobs, remote settings, engage
 * notifications, push token storage and the fixes applied to stored habits. Remote settings are
 * read from a temporary JSON file whose path goes into the firebase.remoteconfig.file system
 * property. A test writes that file and runs RemoteConfigWorker through runWorker to load it.
 * waitFor polls by idling the main looper. Setup waits until the three notification channels
 * exist, so each test begins after the start work is done. Cleanup fetches an empty object, then
 * removes the property and the file.
 */
package com.garvonex.daldavex

import android.app.NotificationManager
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.room.CoroutinesRoom
import androidx.work.WorkManager
import app.calc.Task2
import app.calendar.CalendarDay
import app.db.dao.DeleteEntryTask
import app.habit.task.TaskDao
import app.helpers.AppFactory
import app.backup.RemoteConfigManager
import com.garvonex.daldavex.app.App
import com.garvonex.daldavex.app.component.MyFirebaseMessagingService
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.app.worker.EngageNotificationWorker
import com.garvonex.daldavex.app.worker.RemoteConfigWorker
import com.garvonex.daldavex.model.data.TaskTemplate
import com.garvonex.daldavex.model.db.AppDatabase
import com.garvonex.daldavex.model.enums.RepetitionUnit
import com.garvonex.daldavex.view.activity.MainActivity
import core.AppFlags
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
class StartupWorkTest {
    /**
     * Each test instance gets its own temp file, and clearRemoteSettings deletes it after the
     * test.
     */
    private val settings = File.createTempFile("remote-config", ".json")
    private val notifications get() = App.instance.getSystemService(NotificationManager::class.java)!!
    /**
     * The channel ids that setup waits for before any test runs.
     */
    private val channels = listOf("task_reminder_notification", "engage_notification", "task_timer_foreground_service")

    private lateinit var database: AppDatabase

    @Before
    fun install() {
        database = newInstall()
        System.setProperty("firebase.remoteconfig.file", settings.path)
        // The app's start has made its channels (its remote settings are fetched before them)
        waitFor { notifications.notificationChannels.map { it.id }.containsAll(channels) }
    }

    @After
    fun clearRemoteSettings() {
        // Waits for the last save before the settings file is changed.
        letTheLastSaveEnd()
        settings.writeText("{}")
        // Fetching an empty object replaces the values a test wrote, so they do not carry over to
        // the default check in the next test.
        runWorker<RemoteConfigWorker>()
        System.clearProperty("firebase.remoteconfig.file")
        settings.delete()
    }

    /**
     * Gives up after 500 rounds of idling plus a 10 ms sleep, at least about five seconds, and
     * then fails the test.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    /**
     * Reified so that W::class.java can be built into a one-time request. It waits only for
     * SUCCEEDED, so a worker that fails or retries ends in waitFor's timeout.
     */
    private inline fun <reified W : ListenableWorker> runWorker() {
        val workManager = WorkManager.getInstance(App.instance)
        val request = OneTimeWorkRequest.Builder(W::class.java).build()
        workManager.enqueue(request)
        waitFor { workManager.getWorkInfoById(request.id).get()?.state == WorkInfo.State.SUCCEEDED }
    }

    @Test
    fun startingTheAppEnqueuesThePeriodicJobs() {
        val workManager = WorkManager.getInstance(App.instance)
        for (name in listOf("scheduleReminders", "fetchRemoteConfig", "engageNotification"))
            // Each unique work name must have a job that is not finished, that is, one that is
            // enqueued, running or blocked.
            waitFor { workManager.getWorkInfosForUniqueWork(name).get().any { !it.state.isFinished } }
    }

    @Test
    fun remoteSettingsFetchedByTheWorkerReplaceTheDefaults() {
        // Before any fetch, this key holds its default value.
        assertEquals("offer_y18_13", RemoteConfigManager.getString("offer_for_churned_users"))
        settings.writeText("""{"offer_for_churned_users": "offer_z", "show_islamic_habits": true}""")
        runWorker<RemoteConfigWorker>()
        assertEquals("offer_z", RemoteConfigManager.getString("offer_for_churned_users"))
        assertTrue(RemoteConfigManager.getBoolean("show_islamic_habits"))
        // A key that is missing from the file reads back as false.
        assertEquals(false, RemoteConfigManager.getBoolean("in_turkey"))
    }

    @Test
    fun dueEngageNotificationIsPostedAndItsTapOpensToday() {
        Preferences.onboardingPassed = true
        // All hours are zero and the lists are empty, so type1 is due at once, and showCountUpTo 1
        // allows a single showing.
        val due = """{"everyHours": "0", "showCountUpTo": "1", "afterHoursFromFirstLaunch": "0",
            "minHoursBetweenLastShowOfOtherTypes": "0", "otherTypes": "", "recommendedHoursRanges": ""}"""
        settings.writeText("""{"engage_notifications_config": {"type1": $due}}""")
        runWorker<RemoteConfigWorker>()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Moving away from Today first means the later return to Today must be caused by the tap.
        activity.get().click(R.id.imageViewCreateNewTask)
        assertEquals(R.id.templateCategoriesFragment, activity.get().destination())

        runWorker<EngageNotificationWorker>()
        waitFor { notifications.activeNotifications.isNotEmpty() }
        val posted = notifications.activeNotifications.single().notification
        assertEquals("Create your first habit", shadowOf(posted).contentTitle)

        // The notification's PendingIntent is opened by delivering its saved intent to the running
        // activity through newIntent.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        activity.newIntent(tap)
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.fragmentToday, activity.get().destination())
        // Handling the tap must also clear the pending engage type.
        assertNull(AppFlags.pendingEngageNotificationType)

        // Shown as many times as the config allows: the next run posts nothing
        notifications.cancelAll()
        runWorker<EngageNotificationWorker>()
        ShadowLooper.idleMainLooper()
        assertTrue(notifications.activeNotifications.isEmpty())
    }

    @Test
    fun newPushTokenIsKept() {
        // The service instance is only created, not started, before onNewToken is called on it.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).get().onNewToken("token-1")
        assertEquals("token-1", Preferences.fcmToken)
    }

    @Test
    fun startGivesPlaceholderStartDaysTheCreationDayAndHourlyGoalsMinutes() {
        Preferences.onboardingPassed = true
        // The 1980-01-01 start day is what the start work must replace; the wait below watches for
        // that key to change.
        val placeholder = TaskTemplate.MAKE_YOUR_BED.toTask().apply { startingDay = CalendarDay(1, 1, 1980) }
        val hourly = TaskTemplate.WAKE_UP_EARLY.toTask().apply { repetitionUnit = RepetitionUnit.HOUR; repetitionCountInDay = 2 }
        runBlocking {
            for (task in listOf(placeholder, hourly))
                CoroutinesRoom.execute(database, true, DeleteEntryTask(database.taskDao(), task, 2))
        }
        start()
        // Reads every stored task through TaskDao and picks the one with the same id; single
        // throws if none or several match.
        fun stored(task: Task2) = runBlocking { (TaskDao(database.taskDao()).getAll() as List<*>) }
            .map { it as Task2 }.single { it.id == task.id }
        // The fix runs after start(), away from the test thread, so the test waits until both rows
        // have changed.
        waitFor { stored(hourly).repetitionUnit == RepetitionUnit.MINUTE && stored(placeholder).startingDay.key != "1980-01-01" }
        // Two per day in hours becomes 2 × 60 = 120 in minutes.
        assertEquals(120, stored(hourly).repetitionCountInDay)
        assertEquals(AppFactory.today().key, stored(placeholder).startingDay.key)
    }
}
