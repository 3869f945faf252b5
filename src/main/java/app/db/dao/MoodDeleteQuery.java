/*
 * Supplies SQL for a reusable Room statement on the mood table: kind 0 deletes the row whose id is
 * bound at position 1, and any other kind deletes every mood row.
 */
package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MoodDeleteQuery extends SharedSQLiteStatement {
    public final int kind;

    public MoodDeleteQuery(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM mood WHERE id = ?";
            default:
                return "DELETE FROM mood";
        }
    }
}
