/*
 * Supplies fixed SQL to Room's shared statement for the task table. Kind 0 deletes every task and
 * kind 1 sets isActive on all tasks. Kind 2 sets isActive for one id, with the value at slot 1 and
 * the id at slot 2. Any other kind sets timeReminders for one id.
 */
package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TaskStatement extends SharedSQLiteStatement {
    public final int kind;

    public TaskStatement(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM task";
            case 1:
                return "UPDATE task SET isActive=?";
            case 2:
                return "UPDATE task SET isActive = ? WHERE id = ?";
            default:
                return "UPDATE task SET timeReminders = ? WHERE id = ?";
        }
    }
}
