/*
 * Builds two lookup tables that map enum constants, by ordinal(), to fixed case numbers:
 * OffersManager.OfferType to 1 through 5 and SubscriptionDuration to 1 and 2. Both tables are
 * filled once when the class is initialized and then only read.
 */
package app.ui.handlers;

import com.garvonex.daldavex.app.manager.OffersManager;
import com.garvonex.daldavex.app.manager.SubscriptionDuration;

public abstract class ManagerSwitchMaps {
    public static final int[] $SwitchMap$com$mana$daldavex$app$manager$OffersManager$OfferType;
    public static final int[] $SwitchMap$com$mana$daldavex$app$manager$SubscriptionDuration;

    static {
        // A constant missing at runtime is left unmapped.
        int[] iArr = new int[OffersManager.OfferType.values().length];
        // The array has one slot per constant that exists at runtime, so any ordinal() is a valid
        // index. Slots for constants not listed below stay 0, which matches none of the numbered
        // cases.
        try {
            iArr[OffersManager.OfferType.SPECIAL_DAYS_OFFER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[OffersManager.OfferType.RETENTION_OFFER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[OffersManager.OfferType.CONFIGURABLE_OFFER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[OffersManager.OfferType.ONE_TIME_OFFER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[OffersManager.OfferType.OFFER_TYPE_2.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$mana$daldavex$app$manager$OffersManager$OfferType = iArr;
        // Same scheme for SubscriptionDuration: MONTHLY's slot holds 1 and YEARLY's holds 2, and
        // any other constant reads 0.
        int[] iArr2 = new int[SubscriptionDuration.values().length];
        try {
            iArr2[SubscriptionDuration.MONTHLY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[SubscriptionDuration.YEARLY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$mana$daldavex$app$manager$SubscriptionDuration = iArr2;
    }
}
