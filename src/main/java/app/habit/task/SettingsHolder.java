/*
 * Keeps a TaskProgressDao, a static volatile instance slot and a shared default TaskIconRegistry
 * built from arguments 0 and 0.
 */
package app.habit.task;

import app.db.dao.TaskProgressDao;

public final class SettingsHolder {

    public static final TaskIconRegistry defaultValue = new TaskIconRegistry(0, 0);
    public static volatile SettingsHolder instance;

    public final TaskProgressDao config;

    public SettingsHolder(TaskProgressDao config) {
        this.config = config;
    }

}
