/*
 * Gives Room the insert SQL and column binding for six tables through one EntityInsertionAdapter
 * subclass, with kind choosing both the statement in createQuery and the branch in bind. Room
 * takes the statement text from createQuery and calls bind once per row, so each branch must fill
 * exactly the placeholders its query lists, numbered from 1. Enum-like fields are stored by their
 * normalized strings, days by EnumConverters.dayToKey, and lists as joined strings.
 */
package j2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.calc.DayData;
import app.calc.HashedDoc;
import app.calc.Mood;
import app.calc.Notification2;
import app.calc.Task2;
import app.calc.TaskEntry;
import app.helpers.AppFactory;
import app.main.EnumConverters;

/**
 * Insertion adapter of every table, chosen by kind: 0 task, 1 dayData, 2 hashedDoc, 3 notification,
 * 9 mood, any other kind taskProgress. A row whose key is already stored is replaced. The owner is
 * the DAO that built it.
 */
public final class Tracker extends EntityInsertionAdapter {
    /**
     * Picks both the statement and the bind branch; every kind except 0, 1, 2, 3 and 9 falls to
     * taskProgress in both.
     */
    public final int kind;
    public final Object owner;

    public Tracker(Object owner, RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    protected final String createQuery() {
        switch (kind) {
            case 0:
                // Nineteen placeholders, bound as 1 to 19 in the kind-0 branch of bind; `order`
                // needs its backquotes because ORDER is an SQL keyword.
                return "INSERT OR REPLACE INTO `task` (`id`,`name`,`icon`,`color`,`type`,`order`,`repetition`,`partOfDay`,`hasGoal`,`repetitionCountInDay`,`repetitionUnit`,`timer`,`timeReminders`,`stoppedTime`,`isActive`,`taskTemplate`,`meta`,`startingDay`,`creationDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `dayData` (`id`,`congratsAppeared`) VALUES (?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `hashedDoc` (`docKey`,`hashedDocType`,`docHash`) VALUES (?,?,?)";
            case 3:
                return "INSERT OR REPLACE INTO `notification` (`taskId`,`dayId`,`time`) VALUES (?,?,?)";
            case 9:
                return "INSERT OR REPLACE INTO `mood` (`id`,`dayInMonth`,`dayId`,`month`,`year`,`time`,`moodTemplate`,`feelings`,`activities`,`note`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `taskProgress` (`id`,`taskId`,`dayId`,`completedCount`,`isSkipped`,`note`) VALUES (?,?,?,?,?,?)";
        }
    }

    /** Binds the columns in the order of createQuery, with the same conversions as the update adapters. */
    @Override
    protected final void bind(SupportSQLiteStatement statement, Object obj) {
        // The row is cast to the class of kind, so a row of another class, such as a Mood given to
        // a kind-0 adapter, fails with ClassCastException.
        switch (kind) {
            case 0: {
                Task2 task = (Task2) obj;
                text(statement, 1, task.id);
                text(statement, 2, task.name);
                // These fields are dereferenced without a null check and stored by their
                // normalized strings, so each must be set.
                text(statement, 3, task.icon.getNormalizedString());
                text(statement, 4, task.color.getNormalizedString());
                text(statement, 5, task.type.getNormalizedString());
                statement.bindLong(6, task.order);
                text(statement, 7, task.repetition);
                text(statement, 8, task.partOfDay.getNormalizedString());
                // SQLite keeps booleans as integers: true binds 1 and false binds 0, and the same
                // holds for isActive, congratsAppeared and isSkipped.
                statement.bindLong(9, task.hasGoal ? 1L : 0L);
                statement.bindLong(10, task.repetitionCountInDay);
                text(statement, 11, task.repetitionUnit.getNormalizedString());
                // timer is a boxed Long: null binds NULL, otherwise it is unboxed for bindLong.
                if (task.timer == null) statement.bindNull(12); else statement.bindLong(12, task.timer);
                // Bound with bindString rather than text(), so this column has no NULL path;
                // feelings and activities below are bound the same way.
                statement.bindString(13, EnumConverters.joinSimplifiedClocks(task.timeReminders));
                // fromDate gives a Long or null for the stop time, and null binds NULL.
                Long stoppedTime = AppFactory.fromDate(task.stoppedTime);
                if (stoppedTime == null) statement.bindNull(14); else statement.bindLong(14, stoppedTime);
                statement.bindLong(15, task.isActive ? 1L : 0L);
                // A task without a template stores NULL, otherwise its template's id as text.
                text(statement, 16, task.taskTemplate != null ? task.taskTemplate.getId() : null);
                text(statement, 17, task.meta);
                text(statement, 18, EnumConverters.dayToKey(task.startingDay));
                // Epoch milliseconds from Date.getTime(); creationDate has no null check.
                statement.bindLong(19, task.creationDate.getTime());
                return;
            }
            case 1: {
                DayData dayData = (DayData) obj;
                text(statement, 1, EnumConverters.dayToKey(dayData.id));
                statement.bindLong(2, dayData.congratsAppeared ? 1L : 0L);
                return;
            }
            case 2: {
                HashedDoc hashedDoc = (HashedDoc) obj;
                text(statement, 1, hashedDoc.docKey);
                text(statement, 2, hashedDoc.hashedDocType.getNormalizedString());
                text(statement, 3, hashedDoc.docHash);
                return;
            }
            case 3: {
                Notification2 notification = (Notification2) obj;
                text(statement, 1, notification.taskId);
                text(statement, 2, EnumConverters.dayToKey(notification.dayId));
                text(statement, 3, notification.time.getNormalizedString());
                return;
            }
            case 9: {
                Mood mood = (Mood) obj;
                text(statement, 1, mood.id);
                statement.bindLong(2, mood.dayInMonth);
                text(statement, 3, EnumConverters.dayToKey(mood.dayId));
                statement.bindLong(4, mood.month);
                statement.bindLong(5, mood.year);
                text(statement, 6, mood.time.getNormalizedString());
                // The mood template is stored by its numeric id.
                statement.bindLong(7, mood.moodTemplate.getId());
                statement.bindString(8, EnumConverters.joinFeelings(mood.feelings));
                statement.bindString(9, EnumConverters.joinMoodActivities(mood.activities));
                text(statement, 10, mood.note);
                return;
            }
            // Every unlisted kind lands here, so the row must be a TaskEntry.
            default: {
                TaskEntry entry = (TaskEntry) obj;
                text(statement, 1, entry.id);
                text(statement, 2, entry.taskId);
                text(statement, 3, EnumConverters.dayToKey(entry.day));
                statement.bindLong(4, entry.completedCount);
                statement.bindLong(5, entry.isSkipped ? 1L : 0L);
                text(statement, 6, entry.note);
            }
        }
    }

    /** A null value is stored as NULL. */
    private static void text(SupportSQLiteStatement statement, int index, String value) {
        // Every nullable text column goes through here, so a null reaches bindNull instead of
        // bindString.
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
