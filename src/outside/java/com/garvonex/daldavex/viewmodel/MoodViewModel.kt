package com.garvonex.daldavex.viewmodel

import android.os.CancellationSignal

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

import logging.AppLogger

import app.habit.task.SettingsHolder

import app.resource.RoomQuery

import app.ui.resources.AppUtils

import utils.DatabaseCoroutines

class MoodViewModel(
    app: App,
    private val repository: SettingsHolder,
    private val moodId: String?,
    moodTemplate: MoodTemplate,
    day: CalendarDay
) : ViewModel() {
    /**
     * Exposed as the same mutable object, so callers can also set the mood shown here.
     */
    private val _moodState = MutableLiveData<Mood>()
    val moodState: MutableLiveData<Mood> = _moodState
    private var isEditing = false

    /**
     * A null moodId means a new mood; any id means editing that mood.
     */
    init {
        if (moodId == null) {
            val clock = SimplifiedClockUtils.currentClock()
            val currentMood = AppFactory.buildDayClockKey(day, clock).let {
                // The key built from day and clock becomes the new mood's key, with no tags, no
                // notes and an empty text.
                Mood(it, day.day, day, day.month, day.year, clock, moodTemplate, emptyList(), emptyList(), "")
            }
            _moodState.value = currentMood
        } else {
            isEditing = true
            // Shows the cached mood at once; the stored copy replaces it once loaded. If none is
            // found, the cached one stays.
            AppUtils.currentMood?.let {
                _moodState.value = it
            }

            viewModelScope.launch {
                repository.getMoodById(moodId)?.let {
                    _moodState.value = it
                }
            }
        }
    }

    suspend fun saveMood() {
        // Nothing is written until a mood state exists.
        val mood = _moodState.value ?: return
        val dao = repository.config
        DatabaseCoroutines.execute(dao.database, MoodWriteTask(dao, mood, 1))
    }

    suspend fun countMoodsForDay(day: CalendarDay): Any? {
        val dao = repository.config
        val query = RoomQuery.create(1, "SELECT count(*) FROM mood where dayId = ?")
        val dayKey = day.key
        // With no day key it binds NULL, and in SQL "dayId = NULL" matches no row.
        if (dayKey == null) query.bindNull(1) else query.bindString(1, dayKey)
        val signal = CancellationSignal()
        return DatabaseCoroutines.executeWithSignal(dao.database, signal, DayQuery(dao, query, 2))
    }

    suspend fun saveEditedMood() {
        val mood = _moodState.value ?: return
        val dao = repository.config
        if (isEditing) {
            if (moodId == null) {
                AppLogger.logError("Can't save mood in editing mood because there's no old mood id!")
                DatabaseCoroutines.execute(dao.database, MoodWriteTask(dao, mood, 2))
                FirebaseEngageEvents.logEvent(CustomEvent.MOOD_EDITED.eventName) { }
            } else {
                // The id string is compared with the mood object itself
                if (moodId.equals(mood)) {
                    DatabaseCoroutines.execute(dao.database, MoodWriteTask(dao, mood, 2))
                    FirebaseEngageEvents.logEvent(CustomEvent.MOOD_EDITED.eventName) { }
                } else {
                    // The task for the old id runs first, then the mood is written with mode 0,
                    // the same mode used for a new mood.
                    DatabaseCoroutines.execute(dao.database, ProgressLambda(11, dao, moodId))
                    DatabaseCoroutines.execute(dao.database, MoodWriteTask(dao, mood, 0))
                    FirebaseEngageEvents.logEvent(CustomEvent.MOOD_EDITED.eventName) { }
                }
            }
        } else {
            DatabaseCoroutines.execute(dao.database, MoodWriteTask(dao, mood, 0))
            // Only new moods report their name as the level name.
            FirebaseEngageEvents.logEvent(CustomEvent.NEW_MOOD_CREATED.eventName) {
                putString(FirebaseAnalytics.Param.LEVEL_NAME,
                    mood.name
                )
            }
        }
    }
}
