/*
 * Works out, for each task, the next reminder slot within the coming 32 days and stores and
 * schedules it. getTaskProgress reads one task's progress rows from 32 days before today to 32
 * days after through a hand-built Room query. loadSchedule loads every task and the progress for
 * that same window once, then passes each task to evaluateTaskSchedule. evaluateTaskSchedule runs
 * under a shared mutex: it cancels the pending reminder, runs ProgressLambda code 14 for the task
 * id, scans day and time slots, and saves and schedules the first one that still needs attention.
 */
package app.backup

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.calc.Notification2
import app.calc.Task2
import app.calc.TaskEntry
import app.date.CalendarDate
import lambdas.ProgressLambda
import app.db.dao.TaskProgressDao
import app.db.dao.TaskQueryCallable
import app.habit.task.ProgressHolder
import app.habit.task.TaskDao
import app.habit.task.TaskProgressUseCase
import app.util.toDayKey
import app.util.todayKey
import app.util.upcomingDays
import com.garvonex.daldavex.app.manager.Preferences
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

object TaskProgressRepository {

    /**
     * Shared by every evaluateTaskSchedule call, so one task's cancel, write and schedule steps
     * never interleave with another call's.
     */
    private val lock = Mutex()

    suspend fun TaskProgressUseCase.getTaskProgress(task: Task2) : List<TaskEntry> {
        val today = todayKey()
        val start = today.minusDays(32)
        val end = today.plusDays(32)
        val taskId = task.id
        val dao = repository as TaskProgressDao
        // BETWEEN includes both ends, so the window spans 65 day keys, today minus 32 through
        // today plus 32.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM taskProgress WHERE taskId = ? AND dayId BETWEEN ? AND ?", 3)
        // A null id is bound as SQL NULL, and `taskId = NULL` matches no row, so the result is
        // then empty.
        if (taskId == null) query.bindNull(1) else query.bindString(1, taskId)
        val startKey = start.key
        if (startKey == null) query.bindNull(2) else query.bindString(2, startKey)
        val endKey = end.key
        if (endKey == null) query.bindNull(3) else query.bindString(3, endKey)
        // The false flag runs the query outside a transaction; the cast to List<TaskEntry> is
        // unchecked.
        return CoroutinesRoom.execute(dao.database, false, CancellationSignal(), TaskQueryCallable(dao, query, 4)) as List<TaskEntry>
    }

    suspend fun ProgressHolder.evaluateTaskSchedule(task: Task2, progresses: List<TaskEntry>) {
        lock.withLock {
            // Cancelling comes before the early returns, so a stopped, inactive or not-yet-started
            // task is left with no pending reminder.
            TaskReminderScheduler.cancelReminder(task)
            val taskId = task.id
            CoroutinesRoom.execute(store.database, true, ProgressLambda(14, store, taskId))
            val today = todayKey()
            // Returning here still releases the mutex, because withLock unlocks on any exit.
            if (task.isStopped || !task.isActive || task.startingDay.key > today.key) return
            val reminders = (task.timeReminders ?: return) as List<com.garvonex.daldavex.model.data.SimplifiedClock>
            if (reminders.isEmpty()) return
            // The list may hold other tasks' rows, since loadSchedule passes one shared list.
            val allowedProgress = progresses.filter { it.taskId == taskId }
            val firstDay = Preferences.firstDayInWeek.toDayOfWeek()
            val now = LocalDateTime.now()
            // First upcoming day and reminder time within the next 32 days that still needs a notification
            val firstNotification = run days@{
                // Days form the outer loop and reminders the inner one, so the earliest day wins;
                // within a day the reminders are taken in list order, not by time. With reminders
                // [20:00, 08:00] and both still ahead, 20:00 is picked.
                CalendarDate.today().upcomingDays(32).forEach { date ->
                    reminders.forEach { reminder ->
                        val time = LocalDateTime.of(date.localDate, LocalTime.of(reminder.hour, reminder.minute))
                        // A slot exactly equal to now still qualifies.
                        if (!time.isBefore(now)) {
                            val day = date.toDayKey()
                            val atto = if (task.isDaily || task.isParticularDay)
                            {
                                when {
                                    // The day qualifies if it is among the task's repeat days or
                                    // isOnDay accepts it; it then needs a reminder when it has no
                                    // progress or any incomplete entry.
                                    task.repeatDays.contains(day.dayInWeek) || task.isOnDay(day) -> {
                                        val progress = allowedProgress.filter { it.day == day }
                                        when {
                                            progress.isEmpty() -> day to reminder
                                            progress.any { it.isIncompleteFor(task) } -> day to reminder
                                            else -> null
                                        }
                                    }
                                    else -> null
                                }
                            } else if (task.isWeekly) {
                                val progress = allowedProgress.filter { it.isSkipped || it.isCompletedFor(task) }
                                when {
                                    // A weekly task gets no reminder on a day already skipped or
                                    // completed.
                                    progress.any { it.day == day } -> null
                                    else -> {
                                        val first = date.getFirstCalendarDayInWeek(firstDay).toDayKey()
                                        val last = date.getLastCalendarDayInWeek(firstDay).toDayKey()
                                        // Counts completed days inside the week's bounds,
                                        // inclusive. With weeklyCount 3 and 3 completions, every
                                        // day of that week is passed over, and the scan moves on
                                        // to the next week.
                                        val count = allowedProgress.count { it.day.compareKeys(first) >= 0 && it.day.compareKeys(last) <= 0 && it.isCompletedFor(task) }
                                        when {
                                            count >= task.weeklyCount -> null
                                            else -> day to reminder
                                        }
                                    }
                                }

                            } else if (task.isMonthly) {
                                val progress = allowedProgress.filter { it.isSkipped || it.isCompletedFor(task) }
                                when {
                                    progress.any { it.day == day } -> null
                                    else -> {
                                        val first = date.firstCalendarDayInMonth.toDayKey()
                                        val last = date.lastCalendarDayInMonth.toDayKey()
                                        // The same counting as the weekly case, over the calendar
                                        // month, compared with monthlyCount.
                                        val count = allowedProgress.count { it.day.compareKeys(first) >= 0 && it.day.compareKeys(last) <= 0 && it.isCompletedFor(task) }
                                        when {
                                            count >= task.monthlyCount -> null
                                            else -> day to reminder
                                        }
                                    }
                                }
                            } else null
                            if (atto != null) {
                                // Leaves the run block labelled days, ending both forEach loops
                                // with this pair.
                                return@days atto
                            }
                        }
                    }
                }
                // Reached only when no slot in the 32 days qualifies, so nothing is stored or
                // scheduled.
                null
            }
            firstNotification?.let {
                val notification = Notification2(taskId, it.first, it.second)
                // The notification is written to the store before it is handed to the scheduler.
                CoroutinesRoom.execute(store.database, true, ProgressLambda(13, store, notification))
                TaskReminderScheduler.scheduleReminder(notification)
            }
        }
    }

    suspend fun TaskDao.loadSchedule(useCase: TaskProgressUseCase, holder: ProgressHolder) {
        // Progress is fetched once for all tasks, and each task then takes the mutex in turn.
        val tasks = getAll() as List<Task2>
        val today = todayKey()
        val progresses = useCase.getProgressBetween(today.minusDays(32), today.plusDays(32))
        tasks.forEach { task ->
            holder.evaluateTaskSchedule(task, progresses)
        }
    }
}
