package dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.dao.NotificationDeleteStatement;
import j2.Tracker;

/**
 * The notification table's DAO: its insertion adapter and its two delete statements. ProgressLambda
 * kinds 13 and 14 run the writes.
 */
public final class NotificationDao {
    public final RoomDatabase database;
    public final Tracker insertAdapter;
    public final NotificationDeleteStatement deleteByTaskStatement;
    public final NotificationDeleteStatement clearStatement;

    public NotificationDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new Tracker(this, roomDatabase, 3);
        this.deleteByTaskStatement = new NotificationDeleteStatement(roomDatabase, 0);
        this.clearStatement = new NotificationDeleteStatement(roomDatabase, 1);
    }

    /** Empties the table (DELETE FROM notification) in one transaction; off the main thread. */
    public final void clearAll() {
        SupportSQLiteStatement statement = clearStatement.acquire();
        try {
            database.runInTransaction(() -> { statement.executeUpdateDelete(); });
        } finally {
            clearStatement.release(statement);
        }
    }
}
