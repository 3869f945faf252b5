/*
 * Runs a prepared Room query over hashedDoc rows and maps each row to a HashedDoc built from
 * docKey, hashedDocType and docHash. Kind 0 returns an ArrayList of every row, and any other kind
 * returns the first row or null when there is none. The type text is decoded through the
 * database's EnumConverters. In both branches the cursor is closed and the query released in
 * finally, so each call ends by releasing the query.
 */
package app.db.dao;

import android.database.Cursor;

import com.garvonex.daldavex.model.enums.HashedDocType;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.calc.HashedDoc;
import app.data.AppDatabase2;
import app.main.EnumConverters;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class HashedDocQuery implements Callable {
    /**
     * 0 selects the list mapping; every other value selects the single-row mapping.
     */
    public final int kind;
    public final RoomSQLiteQuery statement;
    /**
     * Provides both the RoomDatabase queried and the converters, cast to EnumConverters for each
     * decoded type.
     */
    public final AppDatabase2 database;

    public HashedDocQuery(AppDatabase2 appDatabase2, RoomSQLiteQuery roomQuery, int kind) {
        this.kind = kind;
        this.database = appDatabase2;
        this.statement = roomQuery;
    }

    @Override
    public final Object call() {
        String str;
        String string;
        switch (this.kind) {
            case 0:
                Cursor listCursor = DBUtil.query(this.database.database, this.statement, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(listCursor, "docKey");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(listCursor, "hashedDocType");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(listCursor, "docHash");
                    // Presized from getCount(); zero rows give an empty list.
                    ArrayList arrayList = new ArrayList(listCursor.getCount());
                    while (listCursor.moveToNext()) {
                        if (listCursor.isNull(columnIndexOrThrow)) {
                            str = null;
                        } else {
                            str = listCursor.getString(columnIndexOrThrow);
                        }
                        if (listCursor.isNull(columnIndexOrThrow2)) {
                            string = null;
                        } else {
                            string = listCursor.getString(columnIndexOrThrow2);
                        }
                        ((EnumConverters) this.database.converters).getClass();
                        // Null type text is passed to parseHashedDocType as is.
                        HashedDocType parseHashedDocType = EnumConverters.parseHashedDocType(string);
                        arrayList.add(new HashedDoc(str, parseHashedDocType, listCursor.isNull(columnIndexOrThrow3) ? null : listCursor.getString(columnIndexOrThrow3)));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed and release() is called on every exit, including when a
                    // column name is missing and getColumnIndexOrThrow throws.
                    listCursor.close();
                    this.statement.release();
                }
            default:
                Cursor rowCursor = DBUtil.query(this.database.database, this.statement, false, null);
                try {
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(rowCursor, "docKey");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(rowCursor, "hashedDocType");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(rowCursor, "docHash");
                    // moveToFirst() is false on an empty result, giving null; rows after the first
                    // are not read.
                    return rowCursor.moveToFirst() ? new HashedDoc(rowCursor.isNull(columnIndexOrThrow4) ? null : rowCursor.getString(columnIndexOrThrow4), ((EnumConverters) this.database.converters).parseHashedDocType(rowCursor.isNull(columnIndexOrThrow5) ? null : rowCursor.getString(columnIndexOrThrow5)), rowCursor.isNull(columnIndexOrThrow6) ? null : rowCursor.getString(columnIndexOrThrow6)) : null;
                } finally {
                    // Closing and releasing here mirror the list branch, so an exception from the
                    // column lookup still frees both.
                    rowCursor.close();
                    this.statement.release();
                }
        }
    }
}
