package app.habit.task

import android.os.CancellationSignal
import app.App2
import app.db.dao.DaoContext
import app.db.dao.TaskLoader
import app.db.dao.WriteItemsTask
import db.BaseDatabase
import db.QueryLiveData
import app.resource.RoomQuery
import helpers.DbHelpers
import app.calc.Task2
import sorting.TaskComparator
import app.ui.CommonHelpersKt
import app.util3.AppUtils

class TaskDao(val database: DaoContext) {

    companion object {
        val converter = CommonHelpersKt()

        /**
         * Volatile so a value written by one thread is seen by other threads without locking.
         */
        @Volatile
        var instance: TaskDao? = null
    }

    // Get task by ID
    suspend fun findById(id: String?): Any? {
        // The bind count of 1 matches the single placeholder. A null id binds SQL NULL, and "id =
        // NULL" never matches, so no row is found.
        val query = RoomQuery.acquire(1, "SELECT * FROM task where id = ?")
        if (id == null) query.bindNull(1) else query.bindString(1, id)
        val signal = CancellationSignal()
        return DbHelpers.execute(
            database.db as BaseDatabase,
            signal,
            TaskLoader(database, query, 2)
        )
    }

    // Get all the tasks
    suspend fun getAll(): Any? {
        val query = RoomQuery.acquire(0, "SELECT * FROM task")
        val signal = CancellationSignal()
        return DbHelpers.execute(
            database.db as BaseDatabase,
            signal,
            TaskLoader(database, query, 1)
        )
    }

    // Live query of all tasks, re-run when the task table changes
    fun observeAll(): QueryLiveData {
        val query = RoomQuery.acquire(0, "SELECT * FROM task")
        return (database.db as BaseDatabase).invalidationTracker.createLiveData(
            arrayOf("task"),
            TaskLoader(database, query, 0)
        )
    }

    suspend fun insertAll(tasks: List<Task2>) {
        DbHelpers.executeInTransaction(
            database.db as BaseDatabase,
            WriteItemsTask(database, tasks, 0)
        )
    }

    // Renumber all tasks in sorted order and store them again
    suspend fun reindexAll() {
        // Sorts, then changes the loaded tasks in place. For example, three tasks end up with
        // order 1, 2 and 3.
        val allTasks = (getAll() as List<Task2>)
            .sortedWith(TaskComparator(13))
            .mapIndexed { index, task ->
                task.apply {
                    order = index + 1  // orders run from 1..n
                }
            }

        // Widgets are refreshed only after the write finishes, so they read the new order.
        insertAll(allTasks)
        AppUtils.refreshAllTasksWidgets(App2.instance())
    }


    // Count the number of tasks
    suspend fun count(): Any? {
        val query = RoomQuery.acquire(0, "SELECT COUNT(*) FROM task")
        val signal = CancellationSignal()
        return DbHelpers.execute(
            database.db as BaseDatabase,
            signal,
            TaskLoader(database, query, 4)
        )
    }

}
