package app.userdata

import app.calendar.CalendarDay
import app.util2.AppUtils

/**
 * One table of the app's data as the backup and the restore use it: its rows, the days they fall
 * on, and emptying it before a restore. The callers reach the table through its repository and its
 * DAO alike (obtainDb, obtainDao).
 */
class TableRepository(private val table: String) {
    fun obtainDb() = this
    fun obtainDao() = this

    suspend fun clearAllData() = AppUtils.clearTable(table)
    suspend fun clearAll() = AppUtils.clearTable(table)

    fun getAll(): List<Map<String, Any?>> = AppUtils.rows(table)

    /** The days of the rows (their dayId, "yyyy-MM-dd"). */
    fun queryDayIds(): List<CalendarDay> = getAll().map {
        val (year, month, day) = (it["dayId"] as String).split("-").map(String::toInt)
        CalendarDay(day, month, year)
    }

    fun getDayIds() = queryDayIds()
}
