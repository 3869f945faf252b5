/*
 * Supplies the SQL for a reusable Room statement on the notification table: kind 0 deletes the
 * rows of one taskId, which the caller binds as parameter 1, and any other kind deletes every row.
 */
package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class NotificationDeleteStatement extends SharedSQLiteStatement {

    public final int kind__;

    public NotificationDeleteStatement(
            final RoomDatabase roomDatabase,
            final int i) {
        super(roomDatabase);
        this.kind__ = i;
    }

    @Override
    public final String createQuery() {
        switch (kind__) {
            case 0: {
                return "DELETE FROM notification WHERE taskId = ?";
            }
            default: {
                return "DELETE FROM notification";
            }
        }
    }
}
