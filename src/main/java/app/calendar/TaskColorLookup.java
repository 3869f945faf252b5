/*
 * Looks up a TaskColor by its normalized string, falling back to COLOR_7 so the result is never
 * null.
 */
package app.calendar;

import com.garvonex.daldavex.model.data.TaskColor;

import kotlin.jvm.internal.Intrinsics;

public final class TaskColorLookup {
    public static TaskColor fromNormalizedName(String normalizedName) {
        Intrinsics.checkNotNullParameter(normalizedName, "normalizedName");
        TaskColor[] values = TaskColor.values();
        int length = values.length;
        int index = 0;
        while (true) {
            TaskColor taskColor = null;
            if (index >= length) {
                break;
            }
            TaskColor candidate = values[index];
            if (Intrinsics.areEqual(candidate.getNormalizedString(), normalizedName)) {
                taskColor = candidate;
            }
            if (taskColor != null) {
                return taskColor;
            }
            index++;
        }
        // Reached for any name that matches no color, so callers cannot tell this fallback from a
        // genuine COLOR_7 match.
        return TaskColor.COLOR_7;
    }
}
