/*
 * Multiplies completedCount by a fixed factor for every taskProgress row whose taskId is in the
 * given list, using one UPDATE compiled from a placeholder list and run inside a transaction.
 */
package app.db.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TaskProgressBulkUpdateCallable implements Callable {
    public final List<String> taskIds;
    /**
     * The constructor always sets this to 60, so a row with completedCount 3 becomes 180 after the
     * update.
     */
    public final int multiplier;
    public final TaskProgressDao dao;

    public TaskProgressBulkUpdateCallable(TaskProgressDao taskProgressDao, ArrayList arrayList) {
        this.dao = taskProgressDao;
        this.taskIds = arrayList;
        this.multiplier = 60;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        StringBuilder sb = new StringBuilder("Update taskProgress SET completedCount = completedCount * ? WHERE taskId IN (");
        List<String> list = this.taskIds;
        int size = list.size();
        // Adds one placeholder per id with commas between them; for three ids the SQL ends in IN
        // (?,?,?).
        for (int i = 0; i < size; i++) {
            sb.append("?");
            if (i < size - 1) {
                sb.append(",");
            }
        }
        sb.append(")");
        String sql = sb.toString();
        TaskProgressDao taskProgressDao = this.dao;
        SupportSQLiteStatement compileStatement = taskProgressDao.database.compileStatement(sql);
        compileStatement.bindLong(1, this.multiplier);
        // Slot 1 holds the multiplier, so ids start at slot 2; with three ids they fill slots 2, 3
        // and 4.
        int index = 2;
        for (String taskId : list) {
            if (taskId == null) {
                compileStatement.bindNull(index);
            } else {
                compileStatement.bindString(index, taskId);
            }
            index++;
        }
        RoomDatabase roomDatabase = taskProgressDao.database;
        roomDatabase.beginTransaction();
        try {
            // If the update throws before setTransactionSuccessful, the finally block ends the
            // transaction unmarked and the update is rolled back.
            compileStatement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
