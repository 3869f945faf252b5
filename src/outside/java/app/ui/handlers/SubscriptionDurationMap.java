/*
 * Builds a table indexed by SubscriptionDuration ordinal that gives MONTHLY the number 1 and
 * YEARLY the number 2. Every other constant, such as LIFE_TIME, keeps 0. A NoSuchFieldError for a
 * missing constant is caught, which leaves its slot at 0.
 */
package app.ui.handlers;

import com.garvonex.daldavex.app.manager.SubscriptionDuration;

// Maps enum ordinals to the case indices used by switch statements.
public abstract class SubscriptionDurationMap {
    public static final int[] $SwitchMap$com$mana$daldavex$app$manager$SubscriptionDuration;

    static {
        int[] is = new int[SubscriptionDuration.values().length];
        try {
            is[SubscriptionDuration.MONTHLY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[SubscriptionDuration.YEARLY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$mana$daldavex$app$manager$SubscriptionDuration = is;
    }
}
