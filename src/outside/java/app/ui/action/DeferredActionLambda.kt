/*
 * Runs a deferred action chosen by mode. Mode 0 returns the File of a preferences data store under
 * the application's files directory. Any other mode runs runAction, which rebuilds a
 * NewMoodFragment's activity list from a Mood and marks the fragment as pending save.
 */
package app.ui.action

import android.content.Context
import app.calc.Mood
import app.calendar.CalendarDay
import com.garvonex.daldavex.model.data.MoodActivity
import com.garvonex.daldavex.view.activity.MainActivity
import com.garvonex.daldavex.view.fragment.NewMoodFragment
import daterange.CalendarDateRange
import java.io.File
import app.model.MoodActivityItem

/**
 * Mode 1 is built in src/main/java/app/ui/action/DeferredActionLambda.kt.
 * Mode 0 builds the preferences data store file, mode 1 calls [CalendarDateRange.showDay]
 * and any other mode refreshes the activity list of a [NewMoodFragment].
 */
class DeferredActionLambda(
    val mode: Int,
    val primary: Any,
    val secondary: Any
) : () -> Any? {
    override fun invoke(): Any? = when (mode) {
        // Example: a DataStoreName named settings gives
        // filesDir/datastore/settings.preferences_pb.
        0 -> File(
            (primary as Context).applicationContext.filesDir,
            "datastore/" + (secondary as DataStoreName).name + ".preferences_pb"
        )
        1 -> runAction()
        else -> runAction()
    }

    fun runAction() {
        when (mode) {
            else -> {
                val state = secondary as Mood
                // One item per MoodActivity, in enum order, each flagged by whether the Mood's
                // activities contain it.
                val activities = MoodActivity.values().map { activity ->
                    MoodActivityItem(activity, state.activities.contains(activity))
                }
                val fragment = primary as NewMoodFragment
                // With a null activitiesAdapter the list is dropped, but isPendingSave is still
                // set.
                fragment.activitiesAdapter?.l(activities)
                fragment.isPendingSave = true
            }
        }
    }
}
