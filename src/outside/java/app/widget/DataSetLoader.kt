package app.widget

import data.AppUtils
import dates.DateUtils
import logging.AppLogger

class DataSetLoader {

    suspend fun load() {
        AppLogger.log("Widgets: getTaskDataItemsInDay called inside onDataSetChanged")
        // Replaces the shared day data with today's; the two log lines bracket the load.
        TasksWidgetData.sharedDayData = AppUtils.noOpTracker.loadDayData(DateUtils.today())
        AppLogger.log("Widgets: finished calling getTaskDataItemsInDay inside onDataSetChanged")
    }
}
