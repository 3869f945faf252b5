/*
 * Loads today's day data through AppUtils.noOpTracker and stores it in
 * AllTasksWidgetRemoteViewsFactory.sharedDayData, logging before and after the load.
 */
package app.widget

import app.helpers.AppFactory as DateUtils
import app.logging.AppLogger
import app.util2.AppUtils

class DataSetLoader {

    suspend fun load() {
        AppLogger.log("Widgets: getTaskDataItemsInDay called inside onDataSetChanged")
        AllTasksWidgetRemoteViewsFactory.sharedDayData = AppUtils.noOpTracker.loadDayData(DateUtils.today())
        AppLogger.log("Widgets: finished calling getTaskDataItemsInDay inside onDataSetChanged")
    }
}
