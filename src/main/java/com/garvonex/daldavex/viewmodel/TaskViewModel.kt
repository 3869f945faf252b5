package com.garvonex.daldavex.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.Transformations
import com.garvonex.daldavex.app.App
import com.garvonex.daldavex.app.manager.CustomEvent
import com.garvonex.daldavex.model.data.TaskColor
import com.garvonex.daldavex.model.data.TaskIcon
import com.garvonex.daldavex.model.data.TaskTemplate
import com.garvonex.daldavex.model.enums.PartOfDay
import com.garvonex.daldavex.model.enums.RepetitionUnit
import com.garvonex.daldavex.model.enums.TaskType
import app.calc.Task2 as Task
import app.calc.TaskEntry as TaskProgress
import app.backup.FirebaseEngageEvents as AnalyticsLogger
import app.backup.TaskReminderScheduler
import app.extensions.update
import app.logging.AppLogger
import kotlinx.coroutines.launch
import app.habit.task.TaskDao
import app.habit.task.TaskProgressUseCase
import app.util3.AppUtils
import app.date.CalendarDate
import com.garvonex.daldavex.app.manager.Preferences
import app.calendar.CalendarDay
import app.util3.AppUtils.toCalendarDay as dateKeyOf
import daldavex.viewmodel.DayRange

class TaskViewModel(
    private val app: App,
    val taskRepository: TaskDao,
    private val taskProgressRepository: TaskProgressUseCase,
    taskId: String?,
    initialTask: Task?,
) : ViewModel() {

    /**
     * The fragment's default factory builds it on the app's database, from the screen's navigation
     * arguments: a habit to edit (taskId), or a template to start from when createFromTemplate is set.
     */
    constructor(handle: SavedStateHandle) : this(App.instance.getDatabase(), handle)

    private constructor(db: com.garvonex.daldavex.model.db.AppDatabase, handle: SavedStateHandle) : this(
        App.instance,
        TaskDao.instance ?: TaskDao(db.taskDao()).also { TaskDao.instance = it },
        TaskProgressUseCase.getInstance(db.taskProgressDao()),
        handle.get<String>("taskId"),
        // A habit made from a template keeps it, and the key of its Islamic content as its meta (read by the azkar screen).
        if (handle.get<Boolean>("createFromTemplate") == true) handle.get<TaskTemplate>("taskTemplate")?.let { template -> template.toTask().also { it.taskTemplate = template; it.meta = template.islamicContentKey } } else null,
    )

    var currentSource: LiveData<Task?>? = null
    var observing = false

    val editableTask = MutableLiveData<Task?>()
    val task: MutableLiveData<Task?> = editableTask
    var tasks: LiveData<List<TaskProgress>?> = MutableLiveData()
    val progresses = MutableLiveData<List<TaskProgress>?>()
    val progressList: MutableLiveData<List<TaskProgress>?> = progresses

    /**
     * The stored habit, followed while the model lives (removed in onCleared), so an edit shows at
     * once. A null task (its row gone) is ignored. Its progress is observed from the first one on,
     * once the habit is known, which its totals need.
     */
    private val taskObserver = Observer<Task?> { stored ->
        if (stored != null) {
            editableTask.value = stored
            if (!observing) {
                observing = true
                tasks = Transformations.map(taskProgressRepository.observeAllProgress()) { all -> all.filter { it.taskId == stored.id } }
                tasks.observeForever(tasksObserver)
            }
        }
    }
    private val tasksObserver = Observer<List<TaskProgress>?> { progresses.value = it }

    /** Days on which the habit was completed, and the units done in all (its stats screen's totals). */
    val totalTimesDone: LiveData<Int> = Transformations.map(progresses) { list -> list.orEmpty().count { entry -> task.value?.let { entry.isCompletedFor(it) } == true } }
    val totalCompletedUnitValue: LiveData<Int> = Transformations.map(progresses) { list -> list.orEmpty().sumOf { it.completedCount } }

    var defaultDays =
        "sunday, monday, tuesday, wednesday, thursday, friday, saturday"
    var defaultCount = "3"
    var defaultFrequency = "2"
    var zoneId: String = org.threeten.bp.ZoneId.systemDefault().id

    var editing: Boolean = false

    init {
        if (taskId == null) {
            if (initialTask != null) task.value = initialTask
            else task.value = Task("", TaskIcon.WALKING, TaskColor.COLOR_7, TaskType.DAILY, "", PartOfDay.ANY_TIME, false, 1, RepetitionUnit.COUNT, 0x757d3)
        } else {
            editing = true
            // editableTask stays null until the lookup returns, and the save, sync and delete
            // calls return early until then.
            @Suppress("UNCHECKED_CAST")
            currentSource = taskRepository.observeById(taskId) as LiveData<Task?>
            currentSource?.observeForever(taskObserver)
        }
    }


    override fun onCleared() {
        currentSource?.removeObserver(taskObserver)
        observing = false

        try {
            // A failure here is reported rather than thrown, so clearing always completes.
            tasks.removeObserver(tasksObserver)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }


    /**
     * Only these five fields count as a change. A task missing from the database, or no task at
     * all, reports no change.
     */
    suspend fun hasChanges(): Boolean {
        val task = task.value ?: return false
        // Compare current UI values to DB values
        val dbTask = taskRepository.findById(task.id) as Task? ?: return false

        if (task.partOfDay != dbTask.partOfDay) return true
        if (task.repetitionCountInDay != dbTask.repetitionCountInDay) return true
        if (task.type != dbTask.type) return true
        if (task.icon != dbTask.icon) return true
        if (task.startingDay != dbTask.startingDay) return true
        return false
    }


    suspend fun syncTask() {
        val task = editableTask.value ?: return
        TaskReminderScheduler.cancelReminder(task)
        taskRepository.syncTask(task)
        taskRepository.reindexAll()
        // Refresh all widgets
        AppUtils.refreshAllTasksWidget(app)
    }

    suspend fun deleteTask() {
        val task = editableTask.value ?: return
        taskProgressRepository.deleteByTaskId(task.id)
        // The task's own row goes too, so it leaves Today and the lists.
        syncTask()
        AppUtils.refreshAllTasksWidget(app)
    }

    /** Clears the habit's recorded progress; the habit itself stays. */
    suspend fun resetTaskStats() {
        val task = editableTask.value ?: return
        taskProgressRepository.deleteByTaskId(task.id)
    }

    suspend fun saveTask() {
        val task = editableTask.value ?: return
        // Only an edited task can change the schedule of progress already recorded
        val scheduleChanged = editing && hasChanges()
        // Hourly goals are stored as minutes, as AppHelper.convertHourlyRepetitions stores them
        if (task.repetitionUnit == RepetitionUnit.HOUR) {
            task.repetitionUnit = RepetitionUnit.MINUTE
            task.repetitionCountInDay *= 60
        }
        if (editing) {
            taskRepository.update(task)
            AnalyticsLogger.logEvent(CustomEvent.HABIT_EDITED.eventName) { }
        } else {
            // count() is read before insert, so the new task goes last: with 4 stored tasks its
            // order is 5.
            task.order = (taskRepository.count() as Int) + 1
            task.taskTemplate?.let { template ->
                if (template.isIslamic()) AnalyticsLogger.logEvent(
                    CustomEvent.ISLAMIC_HABIT_CREATED.eventName
                ) { it.param("template", template.toString()) }
            }
            taskRepository.insert(task)
            AnalyticsLogger.logEvent(CustomEvent.NEW_HABIT_CREATED.eventName) {
                it.param("type", task.type.toString())
            }
        }

        if (scheduleChanged) {
            // Uses the last observed progress list; if none has arrived, no schedule pass runs.
            progresses.value?.let { updateSchedule(task, it) }
        }

        // Refresh all widgets
        AppUtils.refreshAllTasksWidget(app)
    }

    fun filterByPartOfDay(partOfDay: PartOfDay) {
        editableTask.update { it.partOfDay = partOfDay }
    }

    fun filterByType(taskType: TaskType) {
        // Changing the type resets days to defaultDays.
        editableTask.update { it.type = taskType; it.repetition = defaultDays }
    }

    suspend fun cancelReminders() {
        editableTask.value?.let { TaskReminderScheduler.cancelReminder(it) }
        // Reminders are cancelled first, while the task still holds them, then the list is
        // cleared.
        editableTask.update { it.timeReminders = emptyList<Any>() }
    }

    suspend fun updateSchedule(
        b: Task,
        list: List<TaskProgress>
    ): Boolean {
        val toDelete = mutableSetOf<TaskProgress>()

        when {
            // Progress on a weekday outside repeatDays is deleted.
            b.isDaily -> {
                val repeatDays = b.repeatDays
                list.forEach { progress ->
                    if (progress.day.dayInWeek !in repeatDays) {
                        toDelete.add(progress)
                    }
                }
            }

            b.isWeekly -> {
                // Handle weekly schedules (x/week)
                val weekRanges = mutableMapOf<CalendarDay, DayRange>()

                val currentDate = b.startingDay.toLocalDate()
                val today = CalendarDate.today()
                val startOfWeek =
                    Preferences.firstDayInWeek.toDayOfWeek()

                var startOfWeekDate = currentDate.getFirstCalendarDayInWeek(startOfWeek)

                // Calculate week ranges up to the current week
                val currentWeekStart = today.getFirstCalendarDayInWeek(startOfWeek)
                // do-while runs at least once, so the starting week always gets a range even if it
                // lies after the current week. It stops once currentWeekStart has been added.
                do {
                    val weekStartKey = AppUtils.toCalendarDay(startOfWeekDate!!)
                    val weekEndKey =
                        AppUtils.toCalendarDay(startOfWeekDate.getLastCalendarDayInWeek(startOfWeek))

                    if (!weekRanges.containsKey(weekStartKey)) weekRanges[weekStartKey] =
                        DayRange(weekStartKey, weekEndKey)
                    // Move to next week
                    startOfWeekDate =
                        CalendarDate(startOfWeekDate.date.plusWeeks(1))
                } while (dateKeyOf(startOfWeekDate).compareTo(dateKeyOf(currentWeekStart!!)) <= 0)

                val weekendDays = mutableListOf<TaskProgress>()
                weekRanges.values.forEach { range ->
                    // Get tracks within this week
                    val weekTracks = list.filter {
                        (it.day >= range.dayStart) && (it.day <= range.dayEnd)
                    }
                    // Keep only the first 'x' tracks within this week
                    val trackIds = weekTracks.filter { it.isCompletedFor(b) }
                    // Keeps the first weeklyCount matching tracks in list order and deletes the
                    // rest. With weeklyCount 2 and five matches, takeLast(3) removes the last
                    // three. Tracks failing isOnDay are neither counted nor deleted here.
                    if (trackIds.size > b.weeklyCount) {
                        val sortedTracks = trackIds
                            .takeLast(trackIds.size - b.weeklyCount)

                        weekendDays.addAll(sortedTracks)
                    }
                }

                toDelete.addAll(weekendDays)
            }
            // Handle monthly schedules (x/month)
            b.isMonthly -> {
                val monthRanges = mutableMapOf<CalendarDay, DayRange>()

                // Calculate month ranges
                val currentDate = b.startingDay.toLocalDate()
                val today = CalendarDate.today()

                // Start with first day of month
                var firstDayOfMonth = currentDate.firstCalendarDayInMonth

                // Calculate month ranges from start date to the current month
                val currentMonthStart = today.firstCalendarDayInMonth
                // Same shape as the weekly loop, stepping one month at a time through the current
                // month.
                do {
                    val firstDayKey = AppUtils.toCalendarDay(firstDayOfMonth!!)
                    // Last day of month
                    val lastDayKey = AppUtils.toCalendarDay(firstDayOfMonth.lastCalendarDayInMonth)

                    if (firstDayKey !in monthRanges) {
                        monthRanges[firstDayKey] = DayRange(firstDayKey, lastDayKey)
                    }

                    // Move to next month
                    firstDayOfMonth = CalendarDate(firstDayOfMonth.date.plusMonths(1))
                } while (dateKeyOf(firstDayOfMonth) <= dateKeyOf(currentMonthStart!!))

                val monthlyExcessDays = mutableListOf<TaskProgress>()
                monthRanges.values.forEach { range ->
                    // Get tracks within this month
                    val monthTracks = list.filter {
                        (it.day >= range.dayStart) && (it.day <= range.dayEnd)
                    }

                    // Keep only the first 'x' tracks within this month
                    val trackIds = monthTracks.filter { it.isCompletedFor(b) }
                    // With monthlyCount 3 and five matches in a month, the last two are deleted.
                    if (trackIds.size > b.monthlyCount) {
                        val sortedTracks = trackIds
                            .takeLast(trackIds.size - b.monthlyCount)

                        monthlyExcessDays.addAll(sortedTracks)
                    }
                }

                toDelete.addAll(monthlyExcessDays)
            }
            // Handle particular day schedules
            b.isParticularDay -> {
                // Keep only the particular day
                val particularDay = b.particularDay
                // With no particularDay this branch deletes nothing; the starting-day rule still
                // applies.
                if (particularDay != null) {
                    val particularDayTracks = list
                        .filter {
                            it.day != particularDay
                        }

                    toDelete.addAll(particularDayTracks)
                }
            }
        }
        // Applies to every schedule type: progress dated before startingDay is deleted, the
        // starting day itself kept.
        list.forEach { if (it.day.isOnOrBefore(b.startingDay) && it.day != b.startingDay) toDelete.add(it) }
        val taskProgress = list.toMutableList()
        var isDeleted = false

        if (toDelete.isNotEmpty()) {
            // toDelete is a set, so progress matched by a branch and by the starting-day rule is
            // passed once.
            taskProgressRepository.deleteTaskProgress(toDelete.toList())
            isDeleted = true
        }

        // Deleted entries are dropped from the working list so the credit clamp below never writes
        // one of them back.
        taskProgress.removeAll(toDelete.toList())

        val maxCredits = b.repetitionCount

        // Caps each remaining credit at repetitionCount, changing the objects in place. With
        // repetitionCount 3, a credit of 5 becomes 3; credits at or below the cap are left out of
        // the write.
        val toUpdate = taskProgress.mapNotNull { progress ->
            if (progress.completedCount > maxCredits) {
                progress.apply { progress.completedCount = maxCredits }
            } else null
        }

        if (toUpdate.isNotEmpty()) {
            taskProgressRepository.insertAll(toUpdate)
            // The result is true when anything was deleted or rewritten, not only on deletion.
            isDeleted = true
        }

        return isDeleted
    }
}
