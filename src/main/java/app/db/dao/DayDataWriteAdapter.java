package app.db.dao;

import app.calc.DayData;
import app.calc.HashedDoc;
import app.calendar.CalendarDay;
import app.data.AppDatabase2;
import app.main.EnumConverters;
import app.resource.c0_2;
import app.resource.h_2;
import q1.j_2;

/**
 * Statement adapter chosen by kind: 0 deletes a day data row, 1 updates a day data row,
 * any other kind deletes a hashed doc row.
 */
public final class DayDataWriteAdapter extends h_2 {
    /**
     * Selects both the SQL that m() returns and how A() binds values. The class comment gives the
     * mapping.
     */
    public final int kind;
    /**
     * This is cast to AppDatabase2 whenever values are bound, so any other owner fails with
     * ClassCastException at bind time.
     */
    public final Object owner;

    public DayDataWriteAdapter(Object owner, c0_2 roomDatabase, int kind) {
        super(roomDatabase, 0);
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Fills the placeholders of the dayData statements from m(). Only kinds 0 and 1 reach here
     * from A().
     */
    public final void bindDayData(j_2 statement, DayData dayData) {
        switch (this.kind) {
            default:
                AppDatabase2 appDatabase2 = (AppDatabase2) this.owner;
                EnumConverters enumConverters = (EnumConverters) appDatabase2.converters;
                CalendarDay calendarDay = dayData.day;
                // getClass() throws NullPointerException when converters is null, even though
                // dayKey itself is static.
                enumConverters.getClass();
                String dayKey2 = EnumConverters.dayKey(calendarDay);
                if (dayKey2 == null) {
                    statement.x(1);
                } else {
                    statement.l(1, dayKey2);
                }
                // congratsAppeared is stored as 1 or 0.
                statement.P(2, dayData.congratsAppeared ? 1 : 0);
                EnumConverters enumConverters2 = (EnumConverters) appDatabase2.converters;
                enumConverters2.getClass();
                // The WHERE placeholder at position 3 gets the same key as the SET id at position
                // 1, so the update never changes the row's id.
                String dayKey3 = EnumConverters.dayKey(dayData.day);
                if (dayKey3 == null) {
                    statement.x(3);
                    break;
                } else {
                    statement.l(3, dayKey3);
                    break;
                }
            case 0:
                EnumConverters enumConverters3 = (EnumConverters) ((AppDatabase2) this.owner).converters;
                CalendarDay calendar2 = dayData.day;
                enumConverters3.getClass();
                // Kind 0 has only the single WHERE id placeholder.
                String dayKey4 = EnumConverters.dayKey(calendar2);
                if (dayKey4 == null) {
                    statement.x(1);
                } else {
                    statement.l(1, dayKey4);
                }
                break;
        }
    }

    @Override
    public final void A(j_2 statement, Object obj) {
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
                if (str == null) {
                    statement.x(1);
                } else {
                    statement.l(1, str);
                }
                ((EnumConverters) ((AppDatabase2) this.owner).converters).getClass();
                String normalizedString = hashedDoc.hashedDocType.getNormalizedString();
                if (normalizedString == null) {
                    statement.x(2);
                } else {
                    statement.l(2, normalizedString);
                }
                break;
        }
    }

    @Override
    public final String m() {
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
