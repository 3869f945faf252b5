package app.db.dao;

import app.resource.c0_2;

public final class HashedDocDeleteQuery extends j.e_2 {
    public final int kind;

    public HashedDocDeleteQuery(c0_2 roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    @Override
    public final String m() {
        // Kind 0 empties the table. Other kinds delete one row, binding docKey then hashedDocType.
        switch (this.kind) {
            case 0:
                return "DELETE FROM hashedDoc";
            default:
                return "DELETE FROM hashedDoc where docKey = ? and hashedDocType = ?";
        }
    }
}
