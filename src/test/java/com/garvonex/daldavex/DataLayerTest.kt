/*
 * Tests the storage layer without any screen. A task and a mood are written through Room and read
 * back field by field. A progress use case is checked for its cap at the daily goal and its
 * step-by-step undo. Preferences values are read back both through their properties and as raw
 * stored strings. Writes go through CoroutinesRoom.execute with its in-transaction flag set, and
 * each test starts from a fresh install.
 */
package com.garvonex.daldavex

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.calc.Mood
import app.calc.Task2
import app.calendar.CalendarDay
import app.db.dao.DayQuery
import app.db.dao.DeleteEntryTask
import app.db.dao.MoodWriteTask
import app.habit.task.TaskDao
import app.db.dao.TaskProgressStore
import app.habit.task.TaskProgressUseCase
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.model.data.DayInWeek
import com.garvonex.daldavex.model.data.Feeling
import com.garvonex.daldavex.model.data.MoodActivity
import com.garvonex.daldavex.model.data.MoodTemplate
import com.garvonex.daldavex.model.data.SimplifiedClock
import com.garvonex.daldavex.model.data.TaskTemplate
import com.garvonex.daldavex.model.db.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private lateinit var database: AppDatabase

    @After
    fun waitForTheLastSave() = letTheLastSaveEnd()

    @Before
    fun openDatabase() {
        database = newInstall()
    }

    @Test
    fun storesHabitTaskAndReadsItBack() = runBlocking {
        val task = TaskTemplate.MAKE_YOUR_BED.toTask()
        // The task is written with the in-transaction flag set, like the mood write below.
        CoroutinesRoom.execute(database, true, DeleteEntryTask(database.taskDao(), task, 2))

        val loaded = TaskDao(database.taskDao()).findById(task.id) as Task2
        assertEquals(task.name, loaded.name)
        assertEquals(task.icon, loaded.icon)
        assertEquals(task.color, loaded.color)
        assertEquals(task.type, loaded.type)
        assertEquals(task.repetition, loaded.repetition)
        assertEquals(task.partOfDay, loaded.partOfDay)
        assertEquals(task.startingDay, loaded.startingDay)
        // A count of 1 after one insert shows the fresh install holds no tasks.
        assertEquals(1, TaskDao(database.taskDao()).count())
    }

    @Test
    fun progressIsCappedAtTheGoalAndUndoneStepByStep() = runBlocking {
        // The goal is 3 a day, so progress added above it must be capped.
        val task = TaskTemplate.MAKE_YOUR_BED.toTask().apply { hasGoal = true; repetitionCountInDay = 3 }
        CoroutinesRoom.execute(database, true, DeleteEntryTask(database.taskDao(), task, 2))
        // A fixed day keeps the test independent of the current date.
        val day = CalendarDay(5, 3, 2024)
        val store: TaskProgressStore = database.taskProgressDao()
        val useCase = TaskProgressUseCase(store)

        useCase.addTaskProgress(task, day, 2)
        useCase.addTaskProgress(task, day, 2)
        // Two adds of 2 would make 4, but the stored count is capped at the goal of 3.
        assertEquals(3, store.findProgress(task.id, day)!!.completedCount)

        useCase.skipTaskInDay(task, day)
        assertTrue(store.findProgress(task.id, day)!!.isSkipped)
        // the first undo clears the skip and keeps the count, the second removes the row
        useCase.undoTaskProgress(task, day)
        store.findProgress(task.id, day)!!.let { assertFalse(it.isSkipped); assertEquals(3, it.completedCount) }
        useCase.undoTaskProgress(task, day)
        assertNull(store.findProgress(task.id, day))
    }

    @Test
    fun storesMoodAndReadsItBack() = runBlocking {
        val day = CalendarDay(5, 3, 2024)
        val mood = Mood("mood-1", 5, day, 3, 2024, SimplifiedClock(21, 30), MoodTemplate.LEVEL_3,
            listOf(Feeling.EXCITED, Feeling.LAUGHING), listOf(MoodActivity.FAMILY), "a calm evening")
        val dao = database.moodDao()
        CoroutinesRoom.execute(database, true, MoodWriteTask(dao, mood, 0))

        // acquire reserves one bind argument. SQLite arguments are numbered from 1, so the id is
        // bound at index 1.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM mood where id = ?", 1)
        query.bindString(1, "mood-1")
        // The read runs outside a transaction with a fresh CancellationSignal. The result is cast
        // to Mood, so the row must exist.
        val loaded = CoroutinesRoom.execute(database, false, CancellationSignal(), DayQuery(dao, query, 1)) as Mood
        assertEquals(day, loaded.dayId)
        assertEquals(SimplifiedClock(21, 30), loaded.time)
        assertEquals(MoodTemplate.LEVEL_3, loaded.moodTemplate)
        // Lists are compared in order, so the stored order must survive the round trip.
        assertEquals(listOf(Feeling.EXCITED, Feeling.LAUGHING), loaded.feelings)
        assertEquals(listOf(MoodActivity.FAMILY), loaded.activities)
        assertEquals("a calm evening", loaded.note)
    }

    @Test
    fun storesPreferencesAndReadsThemBack() {
        Preferences.userId = "user-7"
        Preferences.firstDayInWeek = DayInWeek.WEDNESDAY
        Preferences.todayPlanNotificationTime = SimplifiedClock(7, 45)

        val stored = Preferences.preferences
        // Reading the raw key shows the value reached the stored preferences, not only a property
        // in memory.
        assertEquals("user-7", stored.getString("userId", null))
        assertEquals("user-7", Preferences.userId)
        assertEquals(DayInWeek.WEDNESDAY, Preferences.firstDayInWeek)
        assertEquals(SimplifiedClock(7, 45), Preferences.todayPlanNotificationTime)
    }
}
