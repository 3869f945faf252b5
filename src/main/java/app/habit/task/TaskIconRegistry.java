package app.habit.task;

/**
 * A constant picked by kind, as SettingsHolder.defaultValue (kind 0) holds it. Nothing in the
 * build reads its members yet; a kind's members come with their first caller.
 */
public final class TaskIconRegistry {
    public final int kind;
    public final int arg;

    public TaskIconRegistry(int kind, int arg) {
        this.kind = kind;
        this.arg = arg;
    }
}
