package app.habit.task

import app.calc.DayData
import app.calendar.CalendarDay
import app.db.dao.AppDatabaseBase

class DayDataInserter(private val repository: AppDatabaseBase) {
    /**
     * Returns true only when the congrats flag for this day was not already set, and always leaves
     * the flag set.
     */
    suspend fun addDayIfAbsent(day: CalendarDay): Boolean {
        val dayData = repository.findDayData(day)
        if (dayData != null) {
            // Read the old flag before overwriting it, so the return value reflects the state
            // before this call.
            val logged = dayData.congratsAppeared
            dayData.congratsAppeared = true
            repository.updateDayData(dayData)
            // returns to user whether the congrats message was already appeared before or not.
            return !logged
        } else {
            val newDayData = DayData(day, true)
            repository.insertDayData(newDayData)
            // since the congrats message is new, return true
            return true
        }
    }

    companion object {
        @Volatile
        private var instance: DayDataInserter? = null

        fun getInstance(repository: AppDatabaseBase): DayDataInserter {
            return instance ?: synchronized(this) {
                DayDataInserter(repository).also { instance = it }
            }
        }
    }
}
