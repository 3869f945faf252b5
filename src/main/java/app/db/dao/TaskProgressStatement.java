/*
 * Supplies fixed delete SQL for taskProgress to Room's shared statement. Kind 0 removes one task's
 * rows, with its taskId bound at slot 1, and any other kind removes every row.
 */
package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TaskProgressStatement extends SharedSQLiteStatement {
    public final int kind;

    public TaskProgressStatement(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM taskProgress WHERE taskId = ?";
            default:
                return "DELETE FROM taskProgress";
        }
    }
}
