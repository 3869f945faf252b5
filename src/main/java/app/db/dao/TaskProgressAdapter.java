/*
 * Binds a TaskEntry into either a delete or a full-row update on the taskProgress table; kind 0
 * selects the delete by id and any other value selects the update. The base adapter takes the SQL
 * from createQuery and calls bind for each entity. The placeholder numbers used in bind must
 * therefore match the order of the ? marks in that SQL.
 */
package app.db.dao;

import app.main.EnumConverters;
import app.calc.TaskEntry;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TaskProgressAdapter extends EntityDeletionOrUpdateAdapter {
    public final int kind;
    /**
     * Supplies the converter used to turn the entry's day into the dayId column value.
     */
    public final TaskProgressDao dao;

    public TaskProgressAdapter(TaskProgressDao taskProgressDao, RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
        this.dao = taskProgressDao;
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        switch (this.kind) {
            case 0:
                bind(supportSQLiteStatement, (TaskEntry) obj);
                return;
            default:
                bind(supportSQLiteStatement, (TaskEntry) obj);
                return;
        }
    }

    public final void bind(SupportSQLiteStatement supportSQLiteStatement, TaskEntry taskEntry) {
        switch (this.kind) {
            case 0:
                // The delete binds only the id. A null id binds NULL, which matches no row, so
                // nothing is removed.
                String str = taskEntry.id;
                if (str == null) {
                    supportSQLiteStatement.bindNull(1);
                    return;
                } else {
                    supportSQLiteStatement.bindString(1, str);
                    return;
                }
            default:
                // The update binds seven slots: the six SET columns in createQuery order, then the
                // WHERE id at 7. The id column is rewritten with the value it already has.
                String progressId = taskEntry.id;
                if (progressId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, progressId);
                }
                String taskId = taskEntry.taskId;
                if (taskId == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, taskId);
                }
                this.dao.converter.getClass();
                // The day is stored in the dayId column as a key string, and a null key binds
                // NULL.
                String dayKey = EnumConverters.dayToKey(taskEntry.day);
                if (dayKey == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, dayKey);
                }
                supportSQLiteStatement.bindLong(4, taskEntry.completedCount);
                // The skipped flag is stored as 1 for true and 0 for false, and completedCount
                // above is widened to a long.
                supportSQLiteStatement.bindLong(5, taskEntry.isSkipped ? 1L : 0L);
                String note = taskEntry.note;
                if (note == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, note);
                }
                String whereId = taskEntry.id;
                if (whereId == null) {
                    supportSQLiteStatement.bindNull(7);
                    return;
                } else {
                    supportSQLiteStatement.bindString(7, whereId);
                    return;
                }
        }
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `taskProgress` WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `taskProgress` SET `id` = ?,`taskId` = ?,`dayId` = ?,`completedCount` = ?,`isSkipped` = ?,`note` = ? WHERE `id` = ?";
        }
    }
}
