package app.db.dao;

import androidx.room.RoomDatabase;

import app.helpers.AppFactory;
import app.main.EnumConverters;
import j2.Tracker;

/**
 * The task table's DAO, as Room builds it: one insertion adapter, the delete and update adapters and
 * the shared statements. The queries and writes are the callables of this package (TaskLoader,
 * WriteItemsTask, DeleteEntryTask), which read these fields. kind is 0, the only kind in the tree.
 */
public final class DaoContext {
    public final int kind;
    public final RoomDatabase database;
    public final Object enumConverters;
    public final Object appFactory;
    public final Tracker entityAdapter;
    public final TaskAdapter deleteAdapter;
    public final TaskAdapter writeAdapter;
    // TaskStatement kinds 0 to 3: delete all, set every isActive, set one isActive, set one task's reminders.
    public final TaskStatement deleteAllStatement;
    public final TaskStatement setAllActiveStatement;
    public final TaskStatement setActiveStatement;
    public final TaskStatement setRemindersStatement;

    public DaoContext(RoomDatabase roomDatabase, int kind) {
        this.kind = kind;
        this.database = roomDatabase;
        this.enumConverters = new EnumConverters(28);
        this.appFactory = new AppFactory(0);
        this.entityAdapter = new Tracker(this, roomDatabase, 0);
        this.deleteAdapter = new TaskAdapter(this, roomDatabase, 0);
        this.writeAdapter = new TaskAdapter(this, roomDatabase, 1);
        this.deleteAllStatement = new TaskStatement(roomDatabase, 0);
        this.setAllActiveStatement = new TaskStatement(roomDatabase, 1);
        this.setActiveStatement = new TaskStatement(roomDatabase, 2);
        this.setRemindersStatement = new TaskStatement(roomDatabase, 3);
    }

    /**
     * Writes a task's reminders (the clocks that task.timeReminders holds) through
     * setRemindersStatement; the caller runs it in a transaction.
     */
    public final void replaceTimeReminders(java.util.List timeReminders, String taskId) {
        androidx.sqlite.db.SupportSQLiteStatement statement = setRemindersStatement.acquire();
        statement.bindString(1, EnumConverters.Companion.joinSimplifiedClocks(timeReminders));
        statement.bindString(2, taskId);
        try {
            statement.executeUpdateDelete();
        } finally {
            setRemindersStatement.release(statement);
        }
    }
}
