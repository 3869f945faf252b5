/*
 * Builds a lookup table from each TaskStateInDay ordinal to a small case number, 1 for COMPLETED
 * through 4 for WAITING_TO_BE_COMPLETED, so switches over the enum can branch on plain ints.
 */
package app.ui.handlers;

import com.garvonex.daldavex.model.enums.TaskStateInDay;

/**
 * Maps each {@link TaskStateInDay} constant to the case index used by switches over it.
 */
public abstract class TaskStateInDayMapping {

    /**
     * Indexed by ordinal; a slot not assigned below stays 0.
     */
    public static final int[] $SwitchMap$com$mana$daldavex$model$enums$TaskStateInDay;

    static {
        int[] states = new int[TaskStateInDay.values().length];
        // Each assignment is guarded on its own, so a constant absent at runtime leaves only its
        // slot at 0.
        try {
            states[TaskStateInDay.COMPLETED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            states[TaskStateInDay.SKIPPED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            states[TaskStateInDay.PARTIALLY_COMPLETED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            states[TaskStateInDay.WAITING_TO_BE_COMPLETED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mana$daldavex$model$enums$TaskStateInDay = states;
    }

    public TaskStateInDayMapping() {
        super();
    }
}
