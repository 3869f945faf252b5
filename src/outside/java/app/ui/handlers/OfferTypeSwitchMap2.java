/*
 * Builds the same OfferType-to-case-number table as the first table in ManagerSwitchMaps, as its
 * own array filled once at class initialization. SPECIAL_DAYS_OFFER maps to 1, RETENTION_OFFER to
 * 2, CONFIGURABLE_OFFER to 3, ONE_TIME_OFFER to 4 and OFFER_TYPE_2 to 5, and any other constant to
 * 0.
 */
package app.ui.handlers;

import com.garvonex.daldavex.app.manager.OffersManager;

public abstract class OfferTypeSwitchMap2 {
    public static final int[] $SwitchMap$com$mana$daldavex$app$manager$OffersManager$OfferType;

    static {
        // A constant missing at runtime is left unmapped.
        int[] iArr = new int[OffersManager.OfferType.values().length];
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
        // The two arrays are independent, so renumbering here does not change ManagerSwitchMaps.
        $SwitchMap$com$mana$daldavex$app$manager$OffersManager$OfferType = iArr;
    }
}
