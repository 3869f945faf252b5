package app.util2

import android.content.ContentValues
import android.database.Cursor
import androidx.room.withTransaction
import app.calc.Task2
import app.calendar.CalendarDay
import app.calendar.TaskDataItemsInDay
import app.startup2.AppHelper
import com.garvonex.daldavex.app.App
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.viewmodel.TasksViewModel
import com.google.firebase.firestore.DocumentSnapshot
import data.Repositories

/**
 * The backup's documents of the app's own data, made from and put back into the database's rows,
 * column by column as the database stores them: the user document (its habits, their reminders and
 * the lists of backed-up months) and one document of moods per month. The callers reach it under
 * three names (noOpOutput, noOpListener, noOpFilter). Also helpers that several parts of the app share;
 * the widgets reach the day loader through [noOpTracker].
 */
object AppUtils {
    @JvmField val noOpOutput = this
    @JvmField val noOpListener = this
    @JvmField val noOpFilter = this

    @JvmStatic
    val noOpTracker: AppUtils get() = this

    /** The habits due on [day], each with its state that day, from the stored habits and progress. */
    suspend fun loadDayData(day: CalendarDay): TaskDataItemsInDay {
        @Suppress("UNCHECKED_CAST")
        val tasks = Repositories.getTaskRepository().getAll() as List<Task2>
        return TasksViewModel.itemsOfDay(tasks, Repositories.getTaskProgressRepository().getAllProgress(), day)
    }

    private val database get() = App.instance.getDatabase()

    /** Every row of [table], each a map of its columns. */
    fun rows(table: String, where: String = "", vararg args: Any?): List<Map<String, Any?>> {
        val cursor = database.openHelper.readableDatabase.query("SELECT * FROM `$table` $where", args)
        return cursor.use {
            val rows = ArrayList<Map<String, Any?>>()
            while (it.moveToNext()) {
                val row = LinkedHashMap<String, Any?>()
                for (i in 0 until it.columnCount) {
                    row[it.getColumnName(i)] = when (it.getType(i)) {
                        Cursor.FIELD_TYPE_INTEGER -> it.getLong(i)
                        Cursor.FIELD_TYPE_FLOAT -> it.getDouble(i)
                        Cursor.FIELD_TYPE_NULL -> null
                        else -> it.getString(i)
                    }
                }
                rows.add(row)
            }
            rows
        }
    }

    /** Puts rows back into [table], each replacing the row of the same key. */
    suspend fun insertRows(table: String, rows: Collection<*>) {
        database.withTransaction {
            for (row in rows) {
                val values = ContentValues()
                for ((name, value) in row as Map<*, *>) {
                    // Quoted, as some columns bear SQL's words (order).
                    val column = "`$name`"
                    when (value) {
                        null -> values.putNull(column)
                        is Long -> values.put(column, value)
                        is Double -> values.put(column, value)
                        is Boolean -> values.put(column, value)
                        else -> values.put(column, value.toString())
                    }
                }
                database.openHelper.writableDatabase.insert(table, android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE, values)
            }
        }
    }

    suspend fun clearTable(table: String) {
        database.withTransaction { database.openHelper.writableDatabase.delete(table, null, null) }
    }

    /** The moods grouped by month ("yyyy-MM"), one document each: the user id and the moods by id. */
    fun getMoodsBackupData(): List<Pair<String, Map<String, Any?>>> =
        rows("mood").groupBy { "${it["year"]}-${"%02d".format(it["month"] as Long)}" }.map { (month, moods) ->
            Pair(month, mapOf("userId" to AppHelper.getCurrentUser()?.uid, "moods" to moods.associateBy { it["id"] as String }))
        }

    suspend fun parseMoodsDocument(document: DocumentSnapshot): Boolean {
        val moods = document.get("moods") as? Map<*, *> ?: return false
        insertRows("mood", moods.values)
        return true
    }

    /**
     * The user document: the habits and their reminders by key, and the months that the progress
     * and mood documents hold; each a mutable map, so the backup time can be added.
     */
    fun getUserData(progressesList: String, moodsList: String): MutableMap<String, Any?> = linkedMapOf(
        "info" to mapOf("lastAppInstanceId" to Preferences.appInstanceId, "email" to AppHelper.getCurrentUser()?.email),
        "tasks" to rows("task").associateBy { it["id"] as String },
        "notifications" to rows("notification"),
        "tasksProgressesList" to progressesList,
        "moodsList" to moodsList,
    )

    /** The user document as the local data stands, for its hash. */
    fun getUserBackupData(progressesList: String, moodsList: String) = getUserData(progressesList, moodsList)

    /** Puts back the habits and their reminders of a user document. */
    suspend fun parseUserDocument(document: DocumentSnapshot): Boolean {
        val tasks = document.get("tasks") as? Map<*, *> ?: return false
        insertRows("task", tasks.values)
        insertRows("notification", document.get("notifications") as? List<*> ?: emptyList<Any>())
        return true
    }
}
