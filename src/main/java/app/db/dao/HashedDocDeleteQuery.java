/*
 * Supplies SQL for a reusable Room statement on hashedDoc: kind 0 clears every row, and any other
 * kind deletes rows matching a docKey and hashedDocType bound at positions 1 and 2.
 */
package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class HashedDocDeleteQuery extends SharedSQLiteStatement {
    public final int kind;

    public HashedDocDeleteQuery(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM hashedDoc";
            default:
                return "DELETE FROM hashedDoc where docKey = ? and hashedDocType = ?";
        }
    }
}
