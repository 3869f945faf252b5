package com.garvonex.daldavex.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.room.withTransaction
import app.calendar.CalendarDay
import com.garvonex.daldavex.app.App
import common.App2
import helpers.AppUtils
import logging.AppLogger
import app.calc.Task2
import observers.AccountDeleteListener
import app.habit.task.DayDataInserter
import app.habit.task.ProgressHolder
import app.habit.task.TaskDao
import app.habit.task.TaskProgressUseCase
import app.backup.TaskProgressRepository

/**
 * ViewModel holding tasks and their progress ([TaskDao], [TaskProgressUseCase]).
 */
class TasksViewModel(
    private val app: App,
    private val taskRepository: TaskDao,
    private val taskProgressRepository: TaskProgressUseCase,
    private val dayDataRepository: DayDataInserter,
    private val notificationRepository: ProgressHolder,
) : ViewModel() {

    private val _tasks = MutableLiveData<List<Task2>>()
    val tasks = _tasks

    private val tasksSource = taskRepository.observeAll()
    val tasksMediator = MediatorLiveData<Any>()
    private val progressSource = taskProgressRepository.observeAllProgress()

    private val combinedSource = App2.combine(tasksSource, progressSource)

    private val tasksObserver = AccountDeleteListener(this, 7)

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
    private suspend fun refreshNotifications() {
        TaskProgressRepository.loadSchedule(
            taskRepository, taskProgressRepository, notificationRepository
        )
    }

    suspend fun updateDayData(task: Task2, day: CalendarDay) {
        taskProgressRepository.skipTaskInDay(task, day)
        refreshNotifications()
    }

    suspend fun saveTasks(tasks: List<Task2>) {
        AppLogger.info("DATA: updating tasks")
        taskRepository.insertAll(tasks)
        // Widgets are refreshed only after the insert returns, so they read the saved tasks.
        AppUtils.refreshAllTasksWidgets(app)
    }

    suspend fun updateTimeReminders(taskId: String, timeReminders: List<String>) {
        AppLogger.info("DATA: updating timeReminders for taskId = $taskId to $timeReminders")
        val dao = taskRepository.dao
        // The replacement runs inside one Room transaction, so its writes commit together or not
        // at all.
        dao.database.withTransaction {
            dao.replaceTimeReminders(timeReminders, taskId)
        }
        // Runs after the transaction completes, so widgets never see a partial reminder list.
        AppUtils.refreshAllTasksWidgets(app)
    }
}
