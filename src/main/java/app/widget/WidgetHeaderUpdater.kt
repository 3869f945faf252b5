/*
 * Fills a widget header's RemoteViews from today's day data by writing a date label and a
 * completed-of-all count into two text views.
 */
package app.widget

import android.widget.RemoteViews
import com.garvonex.daldavex.R
import com.garvonex.daldavex.model.enums.TaskStateInDay
import com.garvonex.daldavex.app.App
import app.util2.AppUtils
import app.helpers.AppFactory as DateUtils
import app.ui.resources.AppUtils.getString2
import java.util.Locale
import org.threeten.bp.format.DateTimeFormatter

class WidgetHeaderUpdater(
    private val views: RemoteViews
) {

    suspend fun update() {
        val tracker = AppUtils.noOpTracker
        val dayData = tracker.loadDayData(DateUtils.today())

        var date = DateTimeFormatter.ofPattern("MMM dd").format(
            dayData.day.toLocalDate().date
        )

        // When the loaded day is today, tomorrow or yesterday, the localized word is put in front,
        // e.g. "Today, Mar 05"; any other day keeps only the month and day.
        if (DateUtils.today() == dayData.day) {
            date = "${getString2(R.string.today)}, $date"
        } else if (DateUtils.tomorrow() == dayData.day) {
            date = "${getString2(R.string.tomorrow)}, $date"
        } else if (DateUtils.yesterday() == dayData.day) {
            date = "${getString2(R.string.yesterday)}, $date"
        }

        views.setTextViewText(R.id.textViewDate, date)

        val allTasksCount = dayData.taskDataItems.size

        // Only the COMPLETED state is counted; tasks in any other state count toward the total but
        // not here.
        val completed = dayData.taskDataItems.count {
            it.taskStateInDay == TaskStateInDay.COMPLETED
        }
        // The counts go into the resource format's two placeholders as strings; with 3 of 5 tasks
        // completed they receive "3" and "5".
        val completedValue = String.format(
            Locale.ENGLISH,
            App.appContext().getString(R.string.progress_completed_div_all_habits),
            completed.toString(),
            allTasksCount.toString()
        )

        views.setTextViewText(R.id.textViewCompletedValue, completedValue)
    }
}
