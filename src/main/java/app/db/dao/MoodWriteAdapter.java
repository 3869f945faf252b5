/*
 * Builds and binds single-row writes on the mood table for Room's delete-or-update adapter: kind 0
 * deletes by id, and any other kind rewrites every column of the row with that id. bind() casts
 * each entity to Mood and hands it to bindMood(), which fills placeholders in the order
 * createQuery() lists them. Day ids, clocks, feelings and activities become column text through
 * EnumConverters, and the template is bound by its integer id, matching what DayQuery decodes.
 */
package app.db.dao;

import com.garvonex.daldavex.model.data.MoodTemplate;
import com.garvonex.daldavex.model.data.SimplifiedClock;

import app.calc.Mood;
import app.calendar.CalendarDay;
import app.main.EnumConverters;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Statement adapter chosen by kind: 0 deletes a mood row, any other kind updates it.
 */
public final class MoodWriteAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * Fixed at construction, so createQuery() and bindMood() always agree on which statement's
     * placeholders are filled.
     */
    public final int kind;
    /**
     * Used only for its converter field when binding the update.
     */
    public final TaskProgressDao database;

    public MoodWriteAdapter(TaskProgressDao taskProgressDao, RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
        this.database = taskProgressDao;
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // Both cases make the same call; bindMood() draws the kind distinction.
        switch (this.kind) {
            case 0:
                bindMood(statement, (Mood) obj);
                break;
            default:
                bindMood(statement, (Mood) obj);
                break;
        }
    }

    /**
     * Positions follow the placeholders of createQuery() for the same kind: only 1 for the delete, 1 to 11
     * for the update.
     */
    public final void bindMood(SupportSQLiteStatement statement, Mood mood) {
        switch (this.kind) {
            case 0:
                String deleteId = mood.id;
                if (deleteId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, deleteId);
                }
                break;
            default:
                // Position 1 sets the new id and position 11 matches the WHERE clause; both come
                // from mood.id, so an update never changes a row's id.
                String id = mood.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                statement.bindLong(2, mood.dayInMonth);
                TaskProgressDao taskProgressDao = this.database;
                EnumConverters enumConverters = taskProgressDao.converter;
                CalendarDay calendarDay = mood.dayId;
                enumConverters.getClass();
                String dayKey = EnumConverters.dayToKey(calendarDay);
                if (dayKey == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, dayKey);
                }
                statement.bindLong(4, mood.month);
                statement.bindLong(5, mood.year);
                SimplifiedClock time = mood.time;
                taskProgressDao.converter.getClass();
                // time and moodTemplate must be non-null here, since both are dereferenced to get
                // their column values.
                String normalizedString = time.getNormalizedString();
                if (normalizedString == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, normalizedString);
                }
                MoodTemplate moodTemplate = mood.moodTemplate;
                statement.bindLong(7, moodTemplate.getId());
                // Each list is stored as one joined string per column, which DayQuery splits back
                // with parseFeelings and parseMoodActivities.
                statement.bindString(8, EnumConverters.joinFeelings(mood.feelings));
                statement.bindString(9, EnumConverters.joinMoodActivities(mood.activities));
                String note = mood.note;
                if (note == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, note);
                }
                // A null id binds NULL here, and NULL = NULL is never true in SQLite, so such an
                // update matches no row.
                String whereId = mood.id;
                if (whereId == null) {
                    statement.bindNull(11);
                    break;
                } else {
                    statement.bindString(11, whereId);
                    break;
                }
        }
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `mood` WHERE `id` = ?";
            default:
                // UPDATE OR ABORT makes a constraint failure abort just this statement and undo
                // its changes.
                return "UPDATE OR ABORT `mood` SET `id` = ?,`dayInMonth` = ?,`dayId` = ?,`month` = ?,`year` = ?,`time` = ?,`moodTemplate` = ?,`feelings` = ?,`activities` = ?,`note` = ? WHERE `id` = ?";
        }
    }
}
