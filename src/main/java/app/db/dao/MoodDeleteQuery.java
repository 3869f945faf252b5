package app.db.dao;

import app.resource.c0_2;

public final class MoodDeleteQuery extends j.e_2 {
    public final int kind;

    public MoodDeleteQuery(c0_2 roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    @Override
    public final String m() {
        // Unlike HashedDocDeleteQuery, here kind 0 deletes by id and other kinds empty the table.
        switch (this.kind) {
            case 0:
                return "DELETE FROM mood WHERE id = ?";
            default:
                return "DELETE FROM mood";
        }
    }
}
