/*
 * Drives the azkar counter under Robolectric, starting each test from a fresh install whose remote
 * settings enable the Islamic templates. Each test makes the Tasbih habit through the Add screen
 * and opens its counter from Today. It then taps zikr rows or the settings panel. Results are read
 * from the task progress store, the raw task table and Preferences. await pumps the main looper
 * and sleeps between reads so that database writes and list updates catch up before each check.
 */
package com.garvonex.daldavex

import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.backup.RemoteConfigManager
import app.calc.TaskEntry
import app.db.dao.TaskProgressStore
import app.helpers.AppFactory
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.model.db.AppDatabase
import com.garvonex.daldavex.model.enums.ZikirFontSizeLevel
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
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The azkar counter of a habit made from an azkar template (Add → Islamic → Tasbih), opened from its row on Today. */
@RunWith(RobolectricTestRunner::class)
class AzkarTest {
    private lateinit var database: AppDatabase
    // The remote settings that offer the Islamic templates.
    private val settings = File.createTempFile("remote-config", ".json")

    /**
     * System properties last for the whole JVM, so clearing this one keeps the settings file from
     * reaching later tests.
     */
    @After
    fun waitForTheLastSave() {
        letTheLastSaveEnd()
        System.clearProperty("firebase.remoteconfig.file")
        settings.delete()
    }

    /**
     * The file is written and its path set before the fetch. runBlocking makes the fetch finish
     * before any test starts the activity.
     */
    @Before
    fun install() {
        database = newInstall()
        Preferences.onboardingPassed = true
        settings.writeText("""{"show_islamic_habits": true}""")
        System.setProperty("firebase.remoteconfig.file", settings.path)
        runBlocking { RemoteConfigManager.fetchAndActivate2() }
    }

    /** Add → Islamic → "Tasbih after prayer" → Save, back on Today. */
    private fun MainActivity.makeTasbih() {
        // Titles come from string resources, so the lookup follows the resource text rather than
        // fixed English.
        openTemplate(getString(R.string.category_template_title_islamic), getString(R.string.task_template_title_tasbih))
        click(R.id.textViewSave)
        // Saving returns to Today asynchronously, so the destination is polled.
        await({ destination() }) { it == R.id.fragmentToday }
    }

    /**
     * Reads the id of the first task row. Only the Tasbih habit is made in these tests, so that
     * row is its id.
     */
    private fun habitId() = runBlocking(Dispatchers.IO) {
        database.openHelper.readableDatabase.query("SELECT id FROM task").use { it.moveToFirst(); it.getString(0) }
    }

    private fun progress(): List<TaskEntry> = runBlocking { (database.taskProgressDao() as TaskProgressStore).allProgressList() }

    /** Lets the app's timers, the database and the list diffing run until [done] holds. */
    private fun <T> await(read: () -> T, done: (T) -> Boolean): T {
        var value = read()
        for (attempt in 1..100) {
            if (done(value)) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
            value = read()
        }
        return value
    }

    private fun MainActivity.row(): View? = todayRow(getString(R.string.task_template_title_tasbih))

    /** Makes the habit, taps its row's start action on Today and waits for the zikrs to show. */
    private fun MainActivity.openAzkar(): ViewGroup {
        makeTasbih()
        await({ row() }) { it != null }!!.requireViewById<View>(R.id.textViewInteractiveAction).performClick()
        assertEquals(R.id.fragmentAzkar, destination())
        // The Tasbih template has three zikrs. Waiting for all three keeps counter(2) from finding
        // no child.
        return await({ findViewById<ViewGroup>(R.id.linearContainer) }) { it != null && it.childCount == 3 }!!
    }

    private fun ViewGroup.counter(index: Int) = getChildAt(index).requireViewById<TextView>(R.id.textViewZikirCurrentRepetition).text.toString()

    @Test
    fun tappingEachZikrDownToZeroStoresTheDaysProgressAndTodayShowsItDone() {
        val activity = start()
        val zikrs = activity.openAzkar()
        // The three counts start at 33, 33 and 34, which is 100 taps in all.
        assertEquals(listOf("33", "33", "34"), (0..2).map { zikrs.counter(it) })

        val first = zikrs.getChildAt(0).requireViewById<View>(R.id.layoutCounterHolder)
        first.performClick()
        assertEquals("32", zikrs.counter(0))
        // 40 more taps would reach -8, but the count stays at 0, so taps past zero are ignored.
        repeat(40) { first.performClick() }
        assertEquals("0", zikrs.counter(0))
        repeat(33) { zikrs.getChildAt(1).requireViewById<View>(R.id.layoutCounterHolder).performClick() }
        // With two zikrs finished nothing is stored yet. Progress is written only when the last
        // one ends.
        assertTrue(progress().isEmpty())

        repeat(34) { zikrs.getChildAt(2).requireViewById<View>(R.id.layoutCounterHolder).performClick() }
        val stored = await({ progress() }) { it.isNotEmpty() }.single()
        // The single row holds the day's total, 33 + 33 + 34 = 100.
        assertEquals(listOf(habitId(), AppFactory.today(), 100), listOf(stored.taskId, stored.day, stored.completedCount))

        // The completion overlay is attached to the window's decor view and found by its tag
        // string.
        val overlay = await({ activity.window.decorView.findViewWithTag<View>(activity.getString(R.string.zikir_completion_view_tag)) }) { it != null }!!
        assertEquals(activity.getString(R.string.you_finished_azkar), overlay.requireViewById<TextView>(R.id.textViewCongrats).text)
        overlay.requireViewById<View>(R.id.textViewShowHomeScreen).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.fragmentToday, activity.destination())
        val done = await({ activity.row()?.findViewById<TextView>(R.id.textViewDescription)?.text?.toString() }) { it == activity.getString(R.string.completed) }
        assertEquals(activity.getString(R.string.completed), done)
    }

    @Test
    fun theSettingsSetTheZikrFontSizeAndHindiDigitsAndStoreThem() {
        val activity = start()
        val zikrs = activity.openAzkar()
        val text = zikrs.getChildAt(0).requireViewById<TextView>(R.id.textViewZikir)
        // LARGE is the size the zikr text starts with. The 0.5 px delta allows for float rounding.
        assertEquals(ZikirFontSizeLevel.LARGE.fontSizePx, text.textSize, 0.5f)

        activity.click(R.id.imageViewAzkarSettings)
        val settings = activity.window.decorView.findViewWithTag<View>(activity.getString(R.string.zikir_settings_view_tag))!!
        settings.requireViewById<View>(R.id.textViewXXLarge).performClick()
        assertEquals(ZikirFontSizeLevel.XX_LARGE, Preferences.zikirFontSizeLevel)
        // The row's text view is looked up again after the change rather than reusing text.
        val larger = zikrs.getChildAt(0).requireViewById<TextView>(R.id.textViewZikir)
        assertEquals(ZikirFontSizeLevel.XX_LARGE.fontSizePx, larger.textSize, 0.5f)
        // XX_LARGE must also exceed 30 sp at this display's density.
        assertTrue(larger.textSize > TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30f, activity.resources.displayMetrics))

        settings.requireViewById<View>(R.id.textViewNumbersHindi).performClick()
        assertTrue(Preferences.zikirUseHindiNumbers)
        // The digit setting changes counters already shown, without reopening the screen.
        assertEquals("٣٣", zikrs.counter(0))
    }
}
