package app.db.dao;

import com.garvonex.daldavex.model.data.MoodTemplate;
import com.garvonex.daldavex.model.data.SimplifiedClock;

import app.calc.Mood;
import app.calendar.CalendarDay;
import app.main.EnumConverters;
import app.resource.c0_2;
import app.resource.h_2;
import q1.j_2;

/**
 * Statement adapter chosen by kind: 0 deletes a mood row, any other kind updates it.
 */
public final class MoodWriteAdapter extends h_2 {
    public final int kind;
    public final TaskProgressDao database;

    public MoodWriteAdapter(TaskProgressDao taskProgressDao, c0_2 roomDatabase, int kind) {
        super(roomDatabase, 0);
        this.kind = kind;
        this.database = taskProgressDao;
    }

    @Override
    public final void A(j_2 statement, Object obj) {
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
     * Positions follow the placeholders of m() for the same kind: only 1 for the delete, 1 to 11
     * for the update.
     */
    public final void bindMood(j_2 statement, Mood mood) {
        switch (this.kind) {
            case 0:
                String deleteId = mood.id;
                if (deleteId == null) {
                    statement.x(1);
                } else {
                    statement.l(1, deleteId);
                }
                break;
            default:
                String id = mood.id;
                if (id == null) {
                    statement.x(1);
                } else {
                    statement.l(1, id);
                }
                statement.P(2, mood.dayInMonth);
                TaskProgressDao taskProgressDao = this.database;
                EnumConverters enumConverters = taskProgressDao.converter;
                CalendarDay calendarDay = mood.dayId;
                // getClass() throws NullPointerException when the converter is null, before the
                // static dayKey call.
                enumConverters.getClass();
                String dayKey = EnumConverters.dayKey(calendarDay);
                if (dayKey == null) {
                    statement.x(3);
                } else {
                    statement.l(3, dayKey);
                }
                statement.P(4, mood.month);
                statement.P(5, mood.year);
                // time must not be null because getNormalizedString is called on it directly. The
                // same holds for moodTemplate and getId.
                SimplifiedClock time = mood.time;
                taskProgressDao.converter.getClass();
                String normalizedString = time.getNormalizedString();
                if (normalizedString == null) {
                    statement.x(6);
                } else {
                    statement.l(6, normalizedString);
                }
                MoodTemplate moodTemplate = mood.moodTemplate;
                // Stored as the template's int id, and DayQuery turns it back with
                // moodTemplateFromId.
                statement.P(7, moodTemplate.getId());
                // feelings and activities are bound as joined strings with no null branch, unlike
                // the other text columns.
                statement.l(8, EnumConverters.joinNormalized(mood.feelings));
                statement.l(9, EnumConverters.joinNormalizedAlt(mood.activities));
                String note = mood.note;
                if (note == null) {
                    statement.x(10);
                } else {
                    statement.l(10, note);
                }
                // This is the same id as position 1, so the update matches the row by id and keeps
                // that id unchanged.
                String whereId = mood.id;
                if (whereId == null) {
                    statement.x(11);
                    break;
                } else {
                    statement.l(11, whereId);
                    break;
                }
        }
    }

    @Override
    public final String m() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `mood` WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `mood` SET `id` = ?,`dayInMonth` = ?,`dayId` = ?,`month` = ?,`year` = ?,`time` = ?,`moodTemplate` = ?,`feelings` = ?,`activities` = ?,`note` = ? WHERE `id` = ?";
        }
    }
}
