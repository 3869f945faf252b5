/*
 * Holds one NotificationDao, returned unchanged by obtainDao, next to a static volatile instance
 * slot and an initially unlocked Mutex shared across the class.
 */
package app.habit.task;

import dao.NotificationDao;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public final class ProgressHolder {

    public static volatile ProgressHolder instance;
    public static final Mutex mutex = MutexKt.Mutex(false);

    public final NotificationDao store;

    public ProgressHolder(NotificationDao store) {
        this.store = store;
    }

    /** The restore empties the notification table through obtainDao().clearAll(). */
    public NotificationDao obtainDao() {
        return store;
    }

}
