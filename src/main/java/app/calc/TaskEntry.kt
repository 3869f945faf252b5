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
    /** Done in full on its day: not skipped, and the day's goal reached. */
    fun isCompletedFor(task: Task2): Boolean = !isSkipped && completedCount >= task.repetitionCount

    /** Begun or due but not done in full, and not skipped. */
    fun isIncompleteFor(task: Task2): Boolean = !isSkipped && completedCount < task.repetitionCount
    /** All of the task's repetitions of the day are done. */
    fun isCompleted(task: Task2): Boolean = completedCount >= task.repetitionCount

    /** Some, not all, of the task's repetitions of the day are done. */
    fun isPartiallyCompleted(task: Task2): Boolean = completedCount in 1 until task.repetitionCount
}
