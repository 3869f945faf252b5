package app.backup;

import com.garvonex.daldavex.app.manager.OffersManager$OfferType;

public final class OfferTypeLookup {
    /**
     * Scans offer types in declaration order and returns the first normalized-string match, or
     * null.
     */
    public static OffersManager$OfferType fromNormalizedName(String normalizedName) {
        for (OffersManager$OfferType offersManager$OfferType : OffersManager$OfferType.values()) {
            if (c7.k_2.t(offersManager$OfferType.getNormalizedString(), normalizedName)) {
                return offersManager$OfferType;
            }
        }
        return null;
    }
}
