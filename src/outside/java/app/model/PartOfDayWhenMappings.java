/*
 * Maps each PartOfDay ordinal to a fixed number: MORNING 1, AFTERNOON 2, EVENING 3 and ANY_TIME 4.
 * Slots that are never filled stay 0.
 */
package app.model;

import com.garvonex.daldavex.model.enums.PartOfDay;

public abstract class PartOfDayWhenMappings {
    public static final int[] $SwitchMap$com$mana$daldavex$model$enums$PartOfDay;

    static {
        int[] iArr = new int[PartOfDay.values().length];
        // Each lookup has its own catch, so one missing constant leaves its slot 0 without
        // stopping the others.
        try {
            iArr[PartOfDay.MORNING.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[PartOfDay.AFTERNOON.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[PartOfDay.EVENING.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[PartOfDay.ANY_TIME.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        $SwitchMap$com$mana$daldavex$model$enums$PartOfDay = iArr;
    }
}
