package app.calc

import app.calendar.CalendarDay
import java.util.UUID

/** A task's progress on one day: a row of the taskProgress table. */
data class TaskEntry(
    @JvmField val id: String = UUID.randomUUID().toString(),
    @JvmField var taskId: String,
    @JvmField var day: CalendarDay,
    @JvmField var completedCount: Int,
    @JvmField var isSkipped: Boolean,
    @JvmField var note: String? = null
) {
    /** All of the task's repetitions of the day are done. */
    fun isCompleted(task: Task2): Boolean = completedCount >= task.repetitionCount

    /** Some, not all, of the task's repetitions of the day are done. */
    fun isPartiallyCompleted(task: Task2): Boolean = completedCount in 1 until task.repetitionCount
}
