/*
 * Builds, once when the class loads, two lookup tables that turn a TIPS or NewFeature constant's
 * ordinal into a case number: 1 or 2 for the listed constants and 0 for every other one.
 */
package app.ui.handlers;

import com.garvonex.daldavex.app.manager.NewFeature;
import com.garvonex.daldavex.app.manager.TIPS;

/**
 * Ordinal-to-case tables for switches over tips and new features.
 */
public abstract class FeatureSwitchMaps {
    public static final int[] $SwitchMap$com$mana$daldavex$app$manager$TIPS;
    public static final int[] $SwitchMap$com$mana$daldavex$app$manager$NewFeature;

    static {
        int[] is = new int[TIPS.values().length];
        // Each entry is set in its own try, so a constant missing at load time leaves only its
        // slot at 0 instead of failing the whole table.
        try {
            is[TIPS.MARK_HABIT_AS_DONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[TIPS.SWIPE_TO_SELECT_PAST_DAYS_ON_CALENDAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mana$daldavex$app$manager$TIPS = is;
        int[] is1 = new int[NewFeature.values().length];
        try {
            is1[NewFeature.MOODS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NewFeature.ISLAMIC_HABITS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mana$daldavex$app$manager$NewFeature = is1;
    }
}
