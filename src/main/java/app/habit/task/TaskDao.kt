package app.habit.task

import android.os.CancellationSignal
import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.withTransaction
import app.db.dao.DaoContext
import app.db.dao.TaskLoader
import app.db.dao.WriteItemsTask
import app.db.dao.DeleteEntryTask
import app.calc.Task2
import com.garvonex.daldavex.app.App
import kotlinx.coroutines.sync.Mutex
import sorting.TaskComparator
import app.util3.AppUtils

class TaskDao(val database: DaoContext) {

    companion object {
        val converter = Mutex()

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
        val query = RoomSQLiteQuery.acquire("SELECT * FROM task where id = ?", 1)
        if (id == null) query.bindNull(1) else query.bindString(1, id)
        val signal = CancellationSignal()
        return CoroutinesRoom.execute(
            database.database,
            false,
            signal,
            TaskLoader(database, query, 2)
        )
    }

    // Get all the tasks
    suspend fun getAll(): Any? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM task", 0)
        val signal = CancellationSignal()
        return CoroutinesRoom.execute(
            database.database,
            false,
            signal,
            TaskLoader(database, query, 1)
        )
    }

    // Live query of all tasks, re-run when the task table changes
    fun observeAll(): LiveData<Any?> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM task", 0)
        return database.database.invalidationTracker.createLiveData(
            arrayOf("task"),
            false,
            TaskLoader(database, query, 0)
        )
    }

    // Live query of one task (null once its row is gone), re-run when the task table changes
    fun observeById(id: String): LiveData<Any?> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM task where id = ?", 1)
        query.bindString(1, id)
        return database.database.invalidationTracker.createLiveData(arrayOf("task"), false, TaskLoader(database, query, 3))
    }

    suspend fun insertAll(tasks: List<Task2>) {
        CoroutinesRoom.execute(
            database.database,
            true,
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
        AppUtils.refreshAllTasksWidget(App.instance)
    }


    // Store a new task (kind 1 inserts through the entity adapter)
    suspend fun insert(task: Task2) {
        CoroutinesRoom.execute(database.database, true, WriteItemsTask(database, listOf(task), 1))
    }

    // Store an edited task (kind 1 updates through the write adapter)
    suspend fun update(task: Task2) {
        CoroutinesRoom.execute(database.database, true, DeleteEntryTask(database, task, 1))
    }

    // Remove a task's row (kind 0 deletes through the delete adapter)
    suspend fun syncTask(task: Task2) {
        CoroutinesRoom.execute(database.database, true, DeleteEntryTask(database, task, 0))
    }

    // The restore empties the table through obtainDb().clearAllData(), the DAO's DELETE FROM task.
    fun obtainDb() = this
    suspend fun clearAllData() = database.database.withTransaction {
        database.deleteAllStatement.acquire().run { executeUpdateDelete().also { database.deleteAllStatement.release(this) } }
    }

    // Count the number of tasks
    suspend fun count(): Any? {
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM task", 0)
        val signal = CancellationSignal()
        return CoroutinesRoom.execute(
            database.database,
            false,
            signal,
            TaskLoader(database, query, 4)
        )
    }

}
