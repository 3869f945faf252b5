/*
 * Scans OffersManager.OfferType.values() for the first constant whose normalized string equals the
 * name, returning null on no match; Objects.equals also matches a null name against a null string.
 */
package app.backup;

import com.garvonex.daldavex.app.manager.OffersManager;

public final class OfferTypeLookup {
    public static OffersManager.OfferType fromNormalizedName(String normalizedName) {
        for (OffersManager.OfferType offerType : OffersManager.OfferType.values()) {
            if (java.util.Objects.equals(offerType.getNormalizedString(), normalizedName)) {
                return offerType;
            }
        }
        return null;
    }
}
