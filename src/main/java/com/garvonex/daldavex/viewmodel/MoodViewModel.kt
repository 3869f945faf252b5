/*
 * Holds one mood being created or edited and writes it to the Room database. With no moodId, init
 * builds a new mood for the given day at the current clock time. With an id, init marks the model
 * as editing, shows AppUtils.currentMood at once and launches MoodLoader on viewModelScope. UI
 * callbacks change the mood in the shared LiveData, and the save methods read it, run write tasks
 * in transactions through CoroutinesRoom.execute and log an analytics event.
 */
package com.garvonex.daldavex.viewmodel

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.backup.FirebaseEngageEvents

import app.calendar.CalendarDay
import app.calendar.SimplifiedClockUtils

import com.google.firebase.analytics.FirebaseAnalytics
import com.garvonex.daldavex.app.App
import com.garvonex.daldavex.app.manager.CustomEvent
import com.garvonex.daldavex.model.data.MoodTemplate

import app.db.dao.DayQuery
import app.db.dao.MoodWriteTask

import app.calc.Mood

import app.helpers.AppFactory

import kotlinx.coroutines.launch

import lambdas.ProgressLambda

import app.logging.AppLogger

import app.habit.task.SettingsHolder

import app.ui.resources.AppUtils

import daldavex.viewmodel.MoodLoader
import daldavex.viewmodel.TaskUpdateLambda

class MoodViewModel(
    app: App,
    val repository: SettingsHolder,
    val moodId: String?,
    moodTemplate: MoodTemplate,
    day: CalendarDay
) : ViewModel() {
    private val _moodState = MutableLiveData<Mood>()
    val moodState: MutableLiveData<Mood> = _moodState
    /**
     * Set only in init when a moodId is given; it selects the edit branch of saveEditedMood.
     */
    private var isEditing = false

    init {
        if (moodId == null) {
            val clock = SimplifiedClockUtils.currentClock()
            val currentMood = AppFactory.dayClockKey(day, clock).let {
                Mood(it, day.day, day, day.month, day.year, clock, moodTemplate, emptyList<Any>(), emptyList<Any>(), "")
            }
            _moodState.value = currentMood
        } else {
            isEditing = true
            // If no mood is cached, moodState is left unset here.
            AppUtils.currentMood?.let {
                _moodState.value = it
            }

            viewModelScope.launch {
                MoodLoader(this@MoodViewModel).execute()
            }
        }
    }

    suspend fun saveMood() {
        // Both save methods do nothing while no mood is set.
        val mood = _moodState.value ?: return
        val dao = repository.config
        CoroutinesRoom.execute(dao.database, true, MoodWriteTask(dao, mood, 1))
    }

    suspend fun countMoodsForDay(day: CalendarDay): Int {
        val dao = repository.config
        // The query has one bind argument. A null day key binds SQL NULL, and dayId = NULL matches
        // no row, so such a day counts zero.
        val query = RoomSQLiteQuery.acquire("SELECT count(*) FROM mood where dayId = ?", 1)
        val dayKey = day.key
        if (dayKey == null) query.bindNull(1) else query.bindString(1, dayKey)
        val signal = CancellationSignal()
        // Runs outside a transaction with a new cancellation signal, and the result is cast to
        // Int.
        return CoroutinesRoom.execute(dao.database, false, signal, DayQuery(dao, query, 2)) as Int
    }

    suspend fun saveEditedMood() {
        val mood = _moodState.value ?: return
        val dao = repository.config
        if (isEditing) {
            if (moodId == null) {
                AppLogger.error("Can't save mood in editing mood because there's no old mood id!")
                CoroutinesRoom.execute(dao.database, true, MoodWriteTask(dao, mood, 2))
                FirebaseEngageEvents.logEvent(CustomEvent.MOOD_EDITED.eventName) { }
            } else {
                // The id string is compared with the mood object itself
                if (moodId.equals(mood)) {
                    CoroutinesRoom.execute(dao.database, true, MoodWriteTask(dao, mood, 2))
                    FirebaseEngageEvents.logEvent(CustomEvent.MOOD_EDITED.eventName) { }
                } else {
                    // When the ids differ, the task built from moodId runs in its own transaction
                    // before the new mood is written.
                    CoroutinesRoom.execute(dao.database, true, ProgressLambda(11, dao, moodId))
                    CoroutinesRoom.execute(dao.database, true, MoodWriteTask(dao, mood, 0))
                    FirebaseEngageEvents.logEvent(CustomEvent.MOOD_EDITED.eventName) { }
                }
            }
        } else {
            // A new mood logs NEW_MOOD_CREATED, with the template's normalized string as the level
            // name.
            CoroutinesRoom.execute(dao.database, true, MoodWriteTask(dao, mood, 0))
            FirebaseEngageEvents.logEvent(CustomEvent.NEW_MOOD_CREATED.eventName) {
                it.param(FirebaseAnalytics.Param.LEVEL_NAME,
                    mood.moodTemplate.normalizedString
                )
            }
        }
    }

    /** A day picked in the day picker becomes the mood's day, and its key that day's key at its own time. */
    fun onDayUpdated(day: CalendarDay) {
        // also changes the same Mood object, and reassigning it makes LiveData notify observers.
        // With no mood set, the value stays null.
        _moodState.value = _moodState.value?.also(TaskUpdateLambda(day, 0))
    }

    /** A mood view picked on the screen becomes the mood's template. */
    fun onStickerSelected(moodTemplate: MoodTemplate) {
        _moodState.value = _moodState.value?.also { it.moodTemplate = moodTemplate }
    }
}
