package app.backup;

/** How often the dialogs were shown in this process. */
public final class DialogCounters {
    /** Each whole-day celebration counts, as it starts to be shown. */
    public static int allHabitsCompletedCount;
}
