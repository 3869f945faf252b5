/*
 * Builds, once when the class loads, two tables indexed by enum ordinal. Five offer types map to 1
 * through 5 and the monthly and yearly durations map to 1 and 2. Every other constant, such as
 * LIFE_TIME, stays 0, so a switch reading these tables gets 0 for it.
 */
package app.ui.handlers;

import com.garvonex.daldavex.app.manager.OffersManager;
import com.garvonex.daldavex.app.manager.SubscriptionDuration;

/**
 * Ordinal-to-case tables for switches over offer types and subscription durations.
 */
public abstract class OfferTypeSwitchMaps {
    public static final int[] $SwitchMap$com$mana$daldavex$app$manager$OffersManager$OfferType;
    public static final int[] $SwitchMap$com$mana$daldavex$app$manager$SubscriptionDuration;

    static {
        // Sized to the enum's constant count, so every ordinal has a slot, even for constants not
        // listed below.
        int[] is = new int[OffersManager.OfferType.values().length];
        // A NoSuchFieldError for one constant is swallowed so the remaining entries are still
        // filled.
        try {
            is[OffersManager.OfferType.SPECIAL_DAYS_OFFER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[OffersManager.OfferType.RETENTION_OFFER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[OffersManager.OfferType.CONFIGURABLE_OFFER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[OffersManager.OfferType.ONE_TIME_OFFER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[OffersManager.OfferType.OFFER_TYPE_2.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mana$daldavex$app$manager$OffersManager$OfferType = is;
        int[] is1 = new int[SubscriptionDuration.values().length];
        try {
            is1[SubscriptionDuration.MONTHLY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[SubscriptionDuration.YEARLY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mana$daldavex$app$manager$SubscriptionDuration = is1;
    }
}
