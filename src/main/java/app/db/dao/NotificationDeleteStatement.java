package app.db.dao;

import app.resource.c0_2;

public final class NotificationDeleteStatement extends j.e_2 {

    public final int kind__;

    public NotificationDeleteStatement(
            final c0_2 roomDatabase,
            final int i) {
        super(roomDatabase);
        this.kind__ = i;
    }

    /**
     * Kind 0 deletes only one task's notifications. Any other kind empties the notification table.
     */
    @Override
    public final String m() {
        switch (kind__) {
            case 0: {
                return "DELETE FROM notification WHERE taskId = ?";
            }
            default: {
                return "DELETE FROM notification";
            }
        }
    }
}
