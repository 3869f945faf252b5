package app.calendar;

import com.garvonex.daldavex.model.data.TaskColor;

import c7.k_2;

public final class TaskColorLookup {
    /**
     * Scans constants in declaration order and returns the first match. Unknown names fall back to
     * COLOR_7, so the result is never null.
     */
    public static TaskColor fromNormalizedName(String normalizedName) {
        k_2.J(normalizedName, "normalizedName");
        TaskColor[] values = TaskColor.values();
        int length = values.length;
        int index = 0;
        while (true) {
            TaskColor taskColor = null;
            if (index >= length) {
                break;
            }
            TaskColor candidate = values[index];
            if (k_2.t(candidate.getNormalizedString(), normalizedName)) {
                taskColor = candidate;
            }
            if (taskColor != null) {
                return taskColor;
            }
            index++;
        }
        return TaskColor.COLOR_7;
    }
}
