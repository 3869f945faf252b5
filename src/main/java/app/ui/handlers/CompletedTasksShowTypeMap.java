/*
 * Builds, once when the class loads, a table indexed by CompletedTasksShowType ordinal that holds
 * 1, 2 and 3 for HIDE_THEM, SEPARATE_SECTION and NORMAL. A constant missing at run time raises
 * NoSuchFieldError, which is caught, so its slot stays 0 while the others still fill.
 */
package app.ui.handlers;

import com.garvonex.daldavex.model.data.CompletedTasksShowType;

// Maps enum ordinals to the case indices used by switch statements.
public abstract class CompletedTasksShowTypeMap {
    public static final int[] $SwitchMap$com$mana$daldavex$model$data$CompletedTasksShowType;

    static {
        int[] is = new int[CompletedTasksShowType.values().length];
        try {
            is[CompletedTasksShowType.HIDE_THEM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[CompletedTasksShowType.SEPARATE_SECTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[CompletedTasksShowType.NORMAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$mana$daldavex$model$data$CompletedTasksShowType = is;
    }
}
