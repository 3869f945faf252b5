/*
 * Builds a lookup from each TaskType ordinal to a case number: DAILY 1, WEEKLY 2, MONTHLY 3,
 * PARTICULAR_DAY 4, and any other constant 0.
 */
package daldavex.viewmodel;

import com.garvonex.daldavex.model.enums.TaskType;

public abstract class TaskTypeSwitchMap {
    public static final int[] $SwitchMap$com$mana$daldavex$model$enums$TaskType;

    static {
        int[] ordinals = new int[TaskType.values().length];
        // Each entry has its own NoSuchFieldError guard, so a constant missing at runtime leaves
        // only its slot at 0 instead of failing class loading.
        try {
            ordinals[TaskType.DAILY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TaskType.WEEKLY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TaskType.MONTHLY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TaskType.PARTICULAR_DAY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mana$daldavex$model$enums$TaskType = ordinals;
    }
}
