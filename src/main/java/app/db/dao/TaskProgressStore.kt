package app.db.dao

import androidx.lifecycle.LiveData
import app.calc.TaskEntry
import app.calendar.CalendarDay

/** The taskProgress DAO as the use case sees it; TaskProgressDao (kind 1) implements it. */
interface TaskProgressStore {
    fun allProgress(): LiveData<List<TaskEntry>>
    suspend fun findProgress(taskId: String?, day: CalendarDay): TaskEntry?
    suspend fun insertProgress(entry: TaskEntry)
    suspend fun updateProgress(entry: TaskEntry)
    suspend fun deleteProgress(entry: TaskEntry)
    suspend fun allProgressList(): List<TaskEntry>
    suspend fun progressBetween(from: CalendarDay, to: CalendarDay): List<TaskEntry>
    suspend fun deleteByTaskId(taskId: String)
    // The restore's: queryAllDayIds empties the table, queryDayIds lists its days.
    suspend fun queryAllDayIds(): Any?
    suspend fun queryDayIds(): List<CalendarDay>
}
