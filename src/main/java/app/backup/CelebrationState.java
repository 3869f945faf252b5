package app.backup;

import java.util.LinkedHashSet;
import java.util.Set;

/** What Today has celebrated in this process: the first habit done, and each day all done. */
public final class CelebrationState {
    public static boolean firstCompletionShown;
    /** The days whose completion was celebrated; a day is celebrated once. */
    public static final Set celebratedDays = new LinkedHashSet();
}
