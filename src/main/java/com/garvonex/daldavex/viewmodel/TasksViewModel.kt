package com.garvonex.daldavex.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.calendar.CalendarDay
import app.calendar.TaskDataItem
import app.calendar.TaskDataItemsInDay
import app.helpers.AppFactory
import com.garvonex.daldavex.app.App
import com.garvonex.daldavex.model.enums.TaskStateInDay
import com.garvonex.daldavex.model.enums.TaskType
import app.util3.AppUtils
import app.logging.AppLogger
import app.calc.Task2
import app.calc.TaskEntry
import app.habit.task.DayDataInserter
import app.habit.task.ProgressHolder
import app.habit.task.TaskDao
import app.habit.task.TaskProgressUseCase
import app.backup.TaskProgressRepository
import androidx.room.withTransaction
import androidx.lifecycle.viewModelScope
import daldavex.viewmodel.TasksChangedLogger
import kotlinx.coroutines.launch

/**
 * ViewModel holding tasks and their progress ([TaskDao], [TaskProgressUseCase]).
 */
class TasksViewModel(
    val app: App,
    val taskRepository: TaskDao,
    internal val taskProgressRepository: TaskProgressUseCase,
    val dayDataRepository: DayDataInserter,
    private val notificationRepository: ProgressHolder,
) : ViewModel() {

    /** The activity's default factory builds it on the app's database. */
    constructor() : this(App.instance.getDatabase())

    private constructor(db: com.garvonex.daldavex.model.db.AppDatabase) : this(
        App.instance,
        TaskDao.instance ?: TaskDao(db.taskDao()).also { TaskDao.instance = it },
        TaskProgressUseCase.getInstance(db.taskProgressDao()),
        DayDataInserter.getInstance(db.dayDataDao()),
        ProgressHolder.instance ?: ProgressHolder(db.notificationDao()).also { ProgressHolder.instance = it },
    )

    private val _tasks = MutableLiveData<List<Task2>>()
    val tasks = _tasks

    @JvmField
    val tasksSource = taskRepository.observeAll()
    val tasksMediator = MediatorLiveData<Any>()
    private val progressSource = taskProgressRepository.observeAllProgress()

    /** The stored habits and their progress, emitted again when either changes. */
    @JvmField
    val combinedSource = MediatorLiveData<Pair<List<Task2>?, List<TaskEntry>?>>().apply {
        addSource(tasksSource) { value = Pair(it as List<Task2>?, progressSource.value) }
        addSource(progressSource) { value = Pair(tasksSource.value as List<Task2>?, it) }
    }

    /** Changes of the habits or their progress, which the calendar's marks follow. */
    val scheduleChanges: LiveData<Pair<List<Task2>?, List<TaskEntry>?>> = combinedSource

    /** The habits' progress entries, which the calendar's day marks are drawn from. */
    val schedules: LiveData<List<TaskEntry>> = progressSource

    /** The day whose habits the Today screen lists. */
    val selectedDay = MutableLiveData(AppFactory.today())

    // Keeps tasks filled with the stored habits, and their reminders scheduled on each change.
    private val tasksObserver = Observer<Any?> {
        _tasks.value = it as List<Task2>?
        viewModelScope.launch { TasksChangedLogger(this@TasksViewModel, it ?: emptyList()).execute() }
    }

    init {
        // observeForever has no lifecycle owner, so this observer stays registered until it is
        // removed in onCleared.
        tasksSource.observeForever(tasksObserver)
    }

    override fun onCleared() {
        // Pairs with the observeForever call in init; without it the source keeps referencing the
        // observer after this ViewModel is cleared.
        tasksSource.removeObserver(tasksObserver)
    }

    /**
     * The habits due on [day] with their progress and state on that day: active, not stopped,
     * started by that day, and by type on one of its week days (daily), on that very day
     * (particular day) or on any day (a weekly or monthly count).
     */
    fun tasksOfDay(day: CalendarDay): TaskDataItemsInDay =
        itemsOfDay(tasks.value ?: emptyList(), progressSource.value ?: emptyList(), day)

    /** Emits the selected day again, so the list of its habits is built from the latest data. */
    fun refreshTodayTasks() {
        selectedDay.value = selectedDay.value
    }

    /** Adds one repetition of the item's habit on its day (a row swiped to done). */
    suspend fun registerProgress(item: TaskDataItem, position: Int) {
        saveProgressAt(item.task, item.day, 1)
    }

    /**
     * Progress is changed before notifications are rebuilt, so the schedule is loaded from the
     * updated data.
     */
    suspend fun saveProgress(task: Task2, day: CalendarDay) {
        taskProgressRepository.deleteTaskProgress(task, day)
        refreshNotifications()
    }

    suspend fun saveProgressAt(task: Task2, day: CalendarDay, progress: Int) {
        taskProgressRepository.addTaskProgress(task, day, progress)
        refreshNotifications()
    }

    /**
     * Rebuilds the notification schedule from the current tasks and progress into the notification
     * repository.
     */
    internal suspend fun refreshNotifications() {
        with(TaskProgressRepository) {
            taskRepository.loadSchedule(taskProgressRepository, notificationRepository)
        }
    }

    suspend fun updateDayData(task: Task2, day: CalendarDay) {
        taskProgressRepository.skipTaskInDay(task, day)
        refreshNotifications()
    }

    suspend fun saveTasks(tasks: List<Task2>) {
        AppLogger.info("DATA: updating tasks")
        taskRepository.insertAll(tasks)
        // Widgets are refreshed only after the insert returns, so they read the saved tasks.
        AppUtils.refreshAllTasksWidget(app)
    }

    suspend fun updateTimeReminders(taskId: String, timeReminders: List<String>) {
        AppLogger.info("DATA: updating timeReminders for taskId = $taskId to $timeReminders")
        val dao = taskRepository.database
        // The replacement runs inside one Room transaction, so its writes commit together or not
        // at all.
        dao.database.withTransaction {
            dao.replaceTimeReminders(timeReminders, taskId)
        }
        // Runs after the transaction completes, so widgets never see a partial reminder list.
        AppUtils.refreshAllTasksWidget(app)
    }

    companion object {
        /** The habits of [tasks] due on [day], each with its state in [progress] on that day. */
        @JvmStatic
        fun itemsOfDay(tasks: List<Task2>, progress: List<TaskEntry>, day: CalendarDay): TaskDataItemsInDay {
            val items = tasks.filter { task ->
                task.isActive && task.isNotStopped && day.isOnOrAfter(task.startingDay) && when (task.type) {
                    TaskType.DAILY -> task.repeatDays.contains(day.dayInWeek)
                    TaskType.PARTICULAR_DAY -> task.isOnDay(day)
                    else -> true
                }
            }.map { task ->
                val entry = progress.firstOrNull { it.taskId == task.id && it.day == day }
                val state = when {
                    entry == null -> TaskStateInDay.WAITING_TO_BE_COMPLETED
                    entry.isSkipped -> TaskStateInDay.SKIPPED
                    entry.completedCount >= task.repetitionCount -> TaskStateInDay.COMPLETED
                    entry.completedCount > 0 -> TaskStateInDay.PARTIALLY_COMPLETED
                    else -> TaskStateInDay.WAITING_TO_BE_COMPLETED
                }
                TaskDataItem(task, day, progress.filter { it.taskId == task.id }, state)
            }
            return TaskDataItemsInDay(day, items)
        }
    }
}
