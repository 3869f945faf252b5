package app.db.dao

import app.calc.DayData
import app.calendar.CalendarDay

/** The dayData DAO as DayDataInserter sees it; AppDatabase2 (kind 0) implements it. */
interface AppDatabaseBase {
    suspend fun findDayData(day: CalendarDay): DayData?
    suspend fun updateDayData(dayData: DayData)
    suspend fun insertDayData(dayData: DayData)
}
