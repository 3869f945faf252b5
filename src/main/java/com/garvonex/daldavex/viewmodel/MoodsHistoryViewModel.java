package com.garvonex.daldavex.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.room.RoomSQLiteQuery;

import com.garvonex.daldavex.app.App;

import org.threeten.bp.LocalDate;

import java.util.List;

import app.calc.Mood;
import app.db.dao.DayQuery;
import app.habit.task.SettingsHolder;

/**
 * The moods field is wired to moodInput in the constructor.
 */
public final class MoodsHistoryViewModel extends ViewModel {
    public final SettingsHolder moodRepository;
    public final MutableLiveData<LocalDate> moodInput;
    public final LiveData<List<Mood>> moods;

    /** The screen's default view model factory builds it from the app's database. */
    public MoodsHistoryViewModel() {
        this(App.getInstance(), new SettingsHolder(App.getInstance().getDatabase().moodDao()));
    }

    public MoodsHistoryViewModel(App app, SettingsHolder moodRepository) {
        super();
        this.moodRepository = moodRepository;
        this.moodInput = new MutableLiveData<>();
        // The moods of the chosen month, newest first, reloaded whenever the mood table changes.
        this.moods = Transformations.switchMap(this.moodInput, date -> {
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                    "SELECT * FROM mood WHERE month = ? AND year = ? ORDER BY dayId DESC, time DESC", 2);
            query.bindLong(1, date.getMonthValue());
            query.bindLong(2, date.getYear());
            return moodRepository.config.database.getInvalidationTracker()
                    .createLiveData(new String[]{"mood"}, false, new DayQuery(moodRepository.config, query, 3));
        });
    }

    /**
     * Each call posts the first day of the given month and year to moodInput.
     */
    public final void postMood(int month, int year) {
        this.moodInput.setValue(LocalDate.of(year, month, 1));
    }
}
