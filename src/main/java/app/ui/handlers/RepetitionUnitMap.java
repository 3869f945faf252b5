package app.ui.handlers;

import com.garvonex.daldavex.model.enums.RepetitionUnit;

// Maps enum ordinals to the case indices used by switch statements.
public abstract class RepetitionUnitMap {
    public static final int[] $SwitchMap$com$mana$daldavex$model$enums$RepetitionUnit;

    static {
        int[] is = new int[RepetitionUnit.values().length];
        try {
            is[RepetitionUnit.MINUTE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$mana$daldavex$model$enums$RepetitionUnit = is;
    }
}
