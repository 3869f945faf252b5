/*
 * Binds a Task2 into either a delete or a full-row update on the task table, and the kind given at
 * construction decides which. Kind 0 gives the delete keyed by id, and any other value gives the
 * update. createQuery supplies the SQL and bind fills its placeholders; the base adapter pairs
 * them each time it runs the statement for an entity. Enum-like fields are stored as their
 * normalized strings, the starting day as a key string, dates as milliseconds and booleans as 1 or
 * 0. The slot order in bind must therefore track the SET list in createQuery exactly.
 */
package app.db.dao;

import app.calendar.CalendarDay;
import kotlin.jvm.internal.Intrinsics;
import com.garvonex.daldavex.model.data.TaskColor;
import com.garvonex.daldavex.model.data.TaskIcon;
import com.garvonex.daldavex.model.data.TaskTemplate;
import com.garvonex.daldavex.model.enums.PartOfDay;
import com.garvonex.daldavex.model.enums.RepetitionUnit;
import com.garvonex.daldavex.model.enums.TaskType;
import app.main.EnumConverters;
import app.calc.Task2;
import app.helpers.AppFactory;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import java.util.Date;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class TaskAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * Selects the delete (0) or the update (any other value) in createQuery and in both bind
     * methods; it is fixed at construction, so one instance only ever produces one statement
     * shape.
     */
    public final int kind;
    /**
     * Holds the enum converter and the AppFactory that turn field values into column values during
     * the update bind.
     */
    public final DaoContext converters;

    public TaskAdapter(DaoContext daoContext, RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
        this.converters = daoContext;
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        switch (this.kind) {
            case 0:
                bind(supportSQLiteStatement, (Task2) obj);
                return;
            default:
                bind(supportSQLiteStatement, (Task2) obj);
                return;
        }
    }

    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Task2 task2) {
        DaoContext daoContext = this.converters;
        // Placeholder numbers start at 1 and follow the order of the ? marks in createQuery for
        // the same kind.
        switch (this.kind) {
            case 0:
                // The delete has one placeholder, the id. A null id binds NULL, and since id =
                // NULL matches no row in SQL, nothing is deleted then.
                String str = task2.id;
                if (str == null) {
                    supportSQLiteStatement.bindNull(1);
                    return;
                } else {
                    supportSQLiteStatement.bindString(1, str);
                    return;
                }
            default:
                // The update binds 20 slots: 1 to 19 are the SET columns in createQuery order and
                // 20 is the WHERE id. The id column is rewritten with its own value, so the row
                // keeps its key.
                String taskId = task2.id;
                if (taskId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, taskId);
                }
                String name = task2.name;
                if (name == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, name);
                }
                EnumConverters enumConverters = (EnumConverters) daoContext.enumConverters;
                TaskIcon taskIcon = task2.icon;
                enumConverters.getClass();
                // Throws if the task has no icon, so every update needs one; the same check
                // applies to color, type, part of day and repetition unit below.
                Intrinsics.checkNotNullParameter(taskIcon, "taskIcon");
                String normalizedString = taskIcon.getNormalizedString();
                if (normalizedString == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, normalizedString);
                }
                EnumConverters enumConverters2 = (EnumConverters) daoContext.enumConverters;
                TaskColor taskColor = task2.color;
                enumConverters2.getClass();
                Intrinsics.checkNotNullParameter(taskColor, "taskColor");
                String normalizedString2 = taskColor.getNormalizedString();
                if (normalizedString2 == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, normalizedString2);
                }
                EnumConverters enumConverters3 = (EnumConverters) daoContext.enumConverters;
                TaskType taskType = task2.type;
                enumConverters3.getClass();
                Intrinsics.checkNotNullParameter(taskType, "taskType");
                String normalizedString3 = taskType.getNormalizedString();
                if (normalizedString3 == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, normalizedString3);
                }
                // Order is bound as a long, so the int value widens without loss.
                supportSQLiteStatement.bindLong(6, task2.order);
                String repetition = task2.repetition;
                if (repetition == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, repetition);
                }
                EnumConverters enumConverters4 = (EnumConverters) daoContext.enumConverters;
                PartOfDay partOfDay = task2.partOfDay;
                enumConverters4.getClass();
                Intrinsics.checkNotNullParameter(partOfDay, "partOfDay");
                String normalizedString4 = partOfDay.getNormalizedString();
                if (normalizedString4 == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, normalizedString4);
                }
                // Booleans are stored as integers, with true as 1 and false as 0; isActive at slot
                // 15 uses the same rule.
                supportSQLiteStatement.bindLong(9, task2.hasGoal ? 1L : 0L);
                supportSQLiteStatement.bindLong(10, task2.repetitionCountInDay);
                EnumConverters enumConverters5 = (EnumConverters) daoContext.enumConverters;
                RepetitionUnit repetitionUnit = task2.repetitionUnit;
                enumConverters5.getClass();
                Intrinsics.checkNotNullParameter(repetitionUnit, "repetitionUnit");
                String normalizedString5 = repetitionUnit.getNormalizedString();
                if (normalizedString5 == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, normalizedString5);
                }
                Integer num = task2.timer;
                if (num == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindLong(12, num.intValue());
                }
                EnumConverters enumConverters6 = (EnumConverters) daoContext.enumConverters;
                // The reminder list is flattened into one string by joinSimplifiedClocks and bound
                // with bindString. There is no NULL branch, so column 13 always receives whatever
                // string that helper returns.
                List list = task2.timeReminders;
                enumConverters6.getClass();
                supportSQLiteStatement.bindString(13, EnumConverters.joinSimplifiedClocks(list));
                AppFactory appFactory = (AppFactory) daoContext.appFactory;
                Date stoppedTime = task2.stoppedTime;
                appFactory.getClass();
                // stoppedTime goes through AppFactory.fromDate, and a null result is stored as NULL.
                Long stoppedTimeMillis = AppFactory.fromDate(stoppedTime);
                if (stoppedTimeMillis == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindLong(14, stoppedTimeMillis.longValue());
                }
                supportSQLiteStatement.bindLong(15, task2.isActive ? 1L : 0L);
                EnumConverters enumConverters7 = (EnumConverters) daoContext.enumConverters;
                TaskTemplate taskTemplate = task2.taskTemplate;
                enumConverters7.getClass();
                // Only the template's id is stored. A task without a template, or a template whose
                // id is null, leaves column 16 NULL.
                String id = taskTemplate != null ? taskTemplate.getId() : null;
                if (id == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, id);
                }
                String meta = task2.meta;
                if (meta == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, meta);
                }
                EnumConverters enumConverters8 = (EnumConverters) daoContext.enumConverters;
                CalendarDay calendarDay = task2.startingDay;
                enumConverters8.getClass();
                // The starting day is reduced to a key string by dayToKey, and a null key binds
                // NULL so the column can be cleared.
                String dayKey = EnumConverters.dayToKey(calendarDay);
                if (dayKey == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindString(18, dayKey);
                }
                ((EnumConverters) daoContext.enumConverters).getClass();
                Date creationDate = task2.creationDate;
                // The creation date is required and a null date throws here. Otherwise getTime
                // stores it as milliseconds since the epoch; for example, a Date 1.5 seconds past
                // the epoch stores 1500.
                Intrinsics.checkNotNullParameter(creationDate, "date");
                supportSQLiteStatement.bindLong(19, creationDate.getTime());
                // The WHERE id takes the same id as slot 1, so the update targets the row already
                // holding this id. With a null id no row matches and nothing changes.
                String whereId = task2.id;
                if (whereId == null) {
                    supportSQLiteStatement.bindNull(20);
                    return;
                } else {
                    supportSQLiteStatement.bindString(20, whereId);
                    return;
                }
        }
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `task` WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `task` SET `id` = ?,`name` = ?,`icon` = ?,`color` = ?,`type` = ?,`order` = ?,`repetition` = ?,`partOfDay` = ?,`hasGoal` = ?,`repetitionCountInDay` = ?,`repetitionUnit` = ?,`timer` = ?,`timeReminders` = ?,`stoppedTime` = ?,`isActive` = ?,`taskTemplate` = ?,`meta` = ?,`startingDay` = ?,`creationDate` = ? WHERE `id` = ?";
        }
    }
}
