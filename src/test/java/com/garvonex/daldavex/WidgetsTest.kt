/*
 * Checks the app's home-screen widgets through Robolectric's AppWidgetManager shadow: what the
 * RemoteViews of AllTasksWidgetProvider and QuoteWidgetProvider show, and what the add and done
 * taps do. Before each test a fresh database is installed, onboarding is marked passed and
 * DeleteEntryTask is run for the bed and water templates, after which the tests expect both habits
 * in the list. The list's rows are built from AllTasksWidgetService's factory, and a tap works by
 * placing those rows in the widget's own ListView. Stored progress is read back with
 * awaitProgress, which keeps driving the main looper while it polls.
 */
package com.garvonex.daldavex

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.RemoteViews
import android.widget.TextView
import androidx.room.CoroutinesRoom
import app.calc.Task2
import app.calc.TaskEntry
import app.db.dao.DeleteEntryTask
import app.db.dao.TaskProgressStore
import app.helpers.AppFactory
import com.garvonex.daldavex.app.App
import com.garvonex.daldavex.app.component.AllTasksWidgetService
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.model.data.TaskTemplate
import com.garvonex.daldavex.model.db.AppDatabase
import com.garvonex.daldavex.view.activity.MainActivity
import com.garvonex.daldavex.view.widget.AllTasksWidgetProvider
import com.garvonex.daldavex.view.widget.QuoteWidgetProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The home-screen widgets as a launcher shows them: the habits of the day, done and undo, a quote. */
@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private lateinit var database: AppDatabase
    private val bed: Task2 = TaskTemplate.MAKE_YOUR_BED.toTask()
    private val water: Task2 = TaskTemplate.DRINK_WATER.toTask()
    private val context get() = App.instance
    /**
     * Looked up on each access; createWidget runs a provider's update for a new id, and getViewFor
     * gives the view built from the RemoteViews last set for that id, so reading it after a tap
     * shows the refreshed widget.
     */
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(context))

    @After
    fun waitForTheLastSave() = letTheLastSaveEnd()

    @Before
    fun install() {
        database = newInstall()
        Preferences.onboardingPassed = true
        runBlocking {
            for (task in listOf(bed, water))
                // The true runs each task in a Room write transaction; both run before any widget
                // is created, so the first update already counts them.
                CoroutinesRoom.execute(database, true, DeleteEntryTask(database.taskDao(), task, 2))
        }
    }

    private fun progress(): List<TaskEntry> = runBlocking { (database.taskProgressDao() as TaskProgressStore).allProgressList() }

    /**
     * Polls at most 100 times, each round advancing the main looper 50 ms and sleeping 20 ms, so
     * it gives up after about 5 s of looper time and 2 s of sleep; it returns the last read even
     * when done never held, leaving the failure to the caller's assertion.
     */
    private fun awaitProgress(done: (List<TaskEntry>) -> Boolean): List<TaskEntry> {
        for (attempt in 1..100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done(progress())) break
            Thread.sleep(20)
        }
        // The widgets' refresh follows the write.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
        return progress()
    }

    /** The list's rows as the host lays them out from the factory that the app's service hands out. */
    private fun rows(): List<View> {
        val factory = Robolectric.setupService(AllTasksWidgetService::class.java).onGetViewFactory(Intent())
        // Called before count, as a host does, so the factory loads its rows from the database as
        // it is now; each call makes a fresh service and factory.
        factory.onDataSetChanged()
        return (0 until factory.count).map { position ->
            factory.getViewAt(position).also { it.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD) }.apply(context, FrameLayout(context))
        }
    }

    private fun View.title() = findViewById<TextView>(R.id.textViewTaskTitle)!!.text.toString()

    /** Taps the done circle of the row of [name] in the list of widget [id], whose template sends the row's extras. */
    private fun tapDone(id: Int, name: String) {
        val list = widgets.getViewFor(id).findViewById<ListView>(R.id.listViewTasks)!!
        val rows = rows()
        list.adapter = object : BaseAdapter() {
            override fun getCount() = rows.size
            override fun getItem(position: Int) = rows[position]
            override fun getItemId(position: Int) = position.toLong()
            override fun getView(position: Int, convertView: View?, parent: ViewGroup?) = rows[position]
        }
        // Laying the list out makes the rows its children, so a click on a row finds the list's
        // pending intent template above it; the 1080 by 2000 size only gives the rows room.
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        rows.single { it.title() == name }.findViewById<View>(R.id.imageViewTaskDone)!!.performClick()
        // Runs the broadcast that the template's pending intent sent, so the provider has handled
        // the tap before the caller reads anything.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theListShowsTheHabitsOfTheDayAndTheAddButtonOpensANewHabit() {
        val id = widgets.createWidget(AllTasksWidgetProvider::class.java, R.layout.all_tasks_widget_light)
        val header = widgets.getViewFor(id)
        assertEquals("0/2", header.findViewById<TextView>(R.id.textViewCompletedValue)!!.text.toString())
        assertTrue(header.findViewById<TextView>(R.id.textViewDate)!!.text.startsWith(context.getString(R.string.today)))
        assertEquals(setOf(bed.name, water.name), rows().map { it.title() }.toSet())

        // The add button's intent is taken out of its pending intent and handed straight to a
        // provider; the activity the provider starts is then popped from the context.
        AllTasksWidgetProvider().onReceive(context, shadowOf(AllTasksWidgetProvider.createAddTaskIntent(context)).savedIntent)
        val opened = shadowOf(context).nextStartedActivity
        val app = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // The app is already up, so the intent arrives as a new intent; idling after it lets the
        // navigation happen.
        app.newIntent(opened)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.templateCategoriesFragment, app.get().destination())
    }

    @Test
    fun theAddButtonWhileTheAppIsNotRunningOpensANewHabit() {
        AllTasksWidgetProvider().onReceive(context, shadowOf(AllTasksWidgetProvider.createAddTaskIntent(context)).savedIntent)
        val app = Robolectric.buildActivity(MainActivity::class.java, shadowOf(context).nextStartedActivity).setup()
        // Today's startup work acts on the first intent's requests after its short wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(R.id.templateCategoriesFragment, app.get().destination())
    }

    @Test
    fun doneStoresTheHabitsProgressAndShowsItDoneAndUndoClearsIt() {
        // Robolectric hands a broadcast to every receiver whose filter matches, also one addressed to
        // another class; a device gives the habits widget's refresh to its provider alone.
        shadowOf(context).registeredReceivers.map { it.broadcastReceiver }.filterIsInstance<QuoteWidgetProvider>().forEach(context::unregisterReceiver)
        val id = widgets.createWidget(AllTasksWidgetProvider::class.java, R.layout.all_tasks_widget_light)
        tapDone(id, bed.name)
        val stored = awaitProgress { it.isNotEmpty() }.single()
        // One tap stores the habit's whole repetition count for today.
        assertEquals(listOf(bed.id, AppFactory.today(), bed.repetitionCount), listOf(stored.taskId, stored.day, stored.completedCount))
        assertEquals("1/2", widgets.getViewFor(id).findViewById<TextView>(R.id.textViewCompletedValue)!!.text.toString())

        // The done habit's circle now undoes it.
        tapDone(id, bed.name)
        assertEquals(emptyList<TaskEntry>(), awaitProgress { it.isEmpty() })
        assertEquals("0/2", widgets.getViewFor(id).findViewById<TextView>(R.id.textViewCompletedValue)!!.text.toString())
    }

    @Test
    fun theQuoteWidgetShowsOneOfTheAppsQuotes() {
        val id = widgets.createWidget(QuoteWidgetProvider::class.java, R.layout.layout_quote_widget)
        val text = widgets.getViewFor(id).findViewById<TextView>(R.id.textViewQuoteText)!!.text.toString()
        // The text must appear as one whole quoted string in the English quote asset; the message
        // shows the text when it does not.
        val quotes = context.assets.open("quote/en.json").bufferedReader().readText()
        assertTrue(text, text.isNotEmpty() && quotes.contains("\"$text\""))
    }
}
