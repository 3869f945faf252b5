package com.garvonex.daldavex

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.backup.TaskProgressRepository
import com.garvonex.daldavex.view.activity.MainActivity
import kotlinx.coroutines.sync.Mutex
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/** The activity that the last start() opened: the next start() ends it, as the system would. */
private var started: ActivityController<MainActivity>? = null

/** Ways in which the tests use the app as a person would: start it, tap, read the screen. */
fun start(): MainActivity {
    // An earlier test's screen would otherwise go on with its delayed work (startup popups) in this one.
    started?.let { runCatching { it.pause().stop().destroy() } }
    return Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get().also { ShadowLooper.idleMainLooper() }
}

/**
 * A save that the test's last step began may still be scheduling reminders under
 * TaskProgressRepository's lock; the host drops the main thread's queue between tests, which would
 * leave the lock held in the next test of this process, so the schedule is let end first (15 s at most).
 */
fun letTheLastSaveEnd() {
    val lock = TaskProgressRepository::class.java.getDeclaredField("lock").apply { isAccessible = true }.get(null) as Mutex
    for (attempt in 1..750) {
        if (!lock.isLocked) return
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
}

fun MainActivity.destination() = getNavController().currentDestination?.id

/** Taps the row of [parent] that holds [text]. */
fun MainActivity.tapViewWithText(parent: ViewGroup, text: String) {
    val views = ArrayList<View>()
    parent.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT)
    var row: View = views.first()
    while (row.parent !== parent) row = row.parent as View
    row.performClick()
    ShadowLooper.idleMainLooper()
}

/** Add → [category] → [template]: the new-habit screen, filled from the template. */
fun MainActivity.openTemplate(category: String, template: String) {
    click(R.id.imageViewCreateNewTask)
    val categories = requireViewById<RecyclerView>(R.id.recyclerView)
    categories.measure(0, 0); categories.layout(0, 0, 1080, 4000)
    tapViewWithText(categories, category)
    tapViewWithText(requireViewById(R.id.layoutTasks), template)
}

fun MainActivity.click(id: Int) {
    requireViewById<View>(id).performClick()
    ShadowLooper.idleMainLooper()
}

/** The row of the habit named [name] in Today's list, or null while it is not there. */
fun MainActivity.todayRow(name: String): View? {
    val list = requireViewById<RecyclerView>(R.id.recyclerViewTodayTasks)
    list.measure(0, 0); list.layout(0, 0, 1080, 4000)
    return (0 until list.childCount).map { list.getChildAt(it) }
        .firstOrNull { it.findViewById<TextView>(R.id.textViewTaskTitle)?.text?.toString() == name }
}

/** The habit names in Today's list, once the database has given it [count] rows. */
fun MainActivity.habitsShown(count: Int): Set<String> {
    val list = requireViewById<RecyclerView>(R.id.recyclerViewTodayTasks)
    var names = emptySet<String>()
    for (attempt in 1..100) {
        ShadowLooper.idleMainLooper()
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        names = (0 until list.childCount).mapNotNull {
            list.getChildAt(it).findViewById<TextView>(R.id.textViewTaskTitle)?.text?.toString()
        }.toSet()
        if (names.size == count) break
        Thread.sleep(20)
    }
    return names
}
