package data

import app.habit.task.ProgressHolder
import app.habit.task.TaskDao
import app.habit.task.TaskProgressUseCase
import com.garvonex.daldavex.app.App

/** The habits', their progress' and their reminders' stores on the app's database, one of each. */
object Repositories {
    private val database get() = App.instance.getDatabase()

    @JvmStatic
    fun getTaskRepository(): TaskDao = TaskDao.instance ?: TaskDao(database.taskDao()).also { TaskDao.instance = it }

    @JvmStatic
    fun getTaskProgressRepository(): TaskProgressUseCase = TaskProgressUseCase.getInstance(database.taskProgressDao())

    @JvmStatic
    fun getNotificationRepository(): ProgressHolder =
        ProgressHolder.instance ?: ProgressHolder(database.notificationDao()).also { ProgressHolder.instance = it }
}
