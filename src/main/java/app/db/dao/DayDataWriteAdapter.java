/*
 * Builds the SQL and binds parameters for three single-row writes run through Room's
 * delete-or-update adapter: removing a dayData row by id, rewriting a dayData row's id and
 * congratsAppeared flag, or removing a hashedDoc row by its docKey and type. The kind given at
 * construction fixes both createQuery() and bind(), so one instance always runs one statement
 * shape. bind() sends the dayData kinds to bindDayData() and binds the hashedDoc delete itself.
 * Day ids become text through EnumConverters.dayToKey, and owner must be an AppDatabase2 whose
 * converters field holds an EnumConverters, or the casts throw.
 */
package app.db.dao;

import app.calc.DayData;
import app.calc.HashedDoc;
import app.calendar.CalendarDay;
import app.data.AppDatabase2;
import app.main.EnumConverters;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Statement adapter chosen by kind: 0 deletes a day data row, 1 updates a day data row,
 * any other kind deletes a hashed doc row.
 */
public final class DayDataWriteAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * Selects both the SQL that createQuery() returns and how bind() binds values. The class comment gives the
     * mapping.
     */
    public final int kind;
    /**
     * Cast to AppDatabase2 on every bind, whatever the kind, to reach its converters; an owner of
     * any other type makes bind() throw ClassCastException.
     */
    public final Object owner;

    public DayDataWriteAdapter(Object owner, RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Fills the placeholders of the dayData statements from createQuery(). Only kinds 0 and 1 reach here
     * from bind().
     */
    public final void bindDayData(SupportSQLiteStatement statement, DayData dayData) {
        switch (this.kind) {
            // Reached for kind 1, the update: position 1 is the new id, 2 the flag and 3 the id in
            // the WHERE clause, so the row keeps its id because both come from the same
            // dayData.id.
            default:
                AppDatabase2 appDatabase2 = (AppDatabase2) this.owner;
                EnumConverters enumConverters = (EnumConverters) appDatabase2.converters;
                CalendarDay calendarDay = dayData.id;
                enumConverters.getClass();
                String dayKey2 = EnumConverters.dayToKey(calendarDay);
                if (dayKey2 == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, dayKey2);
                }
                // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
                statement.bindLong(2, dayData.congratsAppeared ? 1 : 0);
                EnumConverters enumConverters2 = (EnumConverters) appDatabase2.converters;
                enumConverters2.getClass();
                String dayKey3 = EnumConverters.dayToKey(dayData.id);
                if (dayKey3 == null) {
                    statement.bindNull(3);
                    break;
                } else {
                    statement.bindString(3, dayKey3);
                    break;
                }
            // Kind 0 has one placeholder, the id of the row to delete.
            case 0:
                EnumConverters enumConverters3 = (EnumConverters) ((AppDatabase2) this.owner).converters;
                CalendarDay calendar2 = dayData.id;
                enumConverters3.getClass();
                String dayKey4 = EnumConverters.dayToKey(calendar2);
                if (dayKey4 == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, dayKey4);
                }
                break;
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        switch (this.kind) {
            case 0:
                bindDayData(statement, (DayData) obj);
                break;
            case 1:
                bindDayData(statement, (DayData) obj);
                break;
            default:
                HashedDoc hashedDoc = (HashedDoc) obj;
                String str = hashedDoc.docKey;
                // A null docKey binds SQL NULL, and since NULL = NULL is never true in SQLite, the
                // delete then matches no row.
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }
                ((EnumConverters) ((AppDatabase2) this.owner).converters).getClass();
                // The type is bound as its normalized string, the text form that HashedDocQuery
                // reads back through parseHashedDocType.
                String normalizedString = hashedDoc.hashedDocType.getNormalizedString();
                if (normalizedString == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, normalizedString);
                }
                break;
        }
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `dayData` WHERE `id` = ?";
            case 1:
                return "UPDATE OR ABORT `dayData` SET `id` = ?,`congratsAppeared` = ? WHERE `id` = ?";
            default:
                return "DELETE FROM `hashedDoc` WHERE `docKey` = ? AND `hashedDocType` = ?";
        }
    }
}
