package app.habit.task;

import app.db.dao.ProgressStore;
import app.ui.CommonHelpersKt;

public final class ProgressHolder {

    /**
     * Volatile so every thread sees the instance once set.
     */
    public static volatile ProgressHolder instance;
    public static final CommonHelpersKt mutex = new CommonHelpersKt();

    public final ProgressStore store;

    public ProgressHolder(ProgressStore store) {
        this.store = store;
    }

}
