package app.backup;

import com.garvonex.daldavex.app.manager.NewFeature;

public final class NewFeatureLookup {
    /**
     * Scans every value in order; the first exact match wins, and null means no match.
     */
    public static NewFeature fromNormalizedName(String normalizedName) {
        c7.k_2.J(normalizedName, "normalizedName");
        for (NewFeature newFeature : NewFeature.values()) {
            if (c7.k_2.t(newFeature.getNormalizedString(), normalizedName)) {
                return newFeature;
            }
        }
        return null;
    }
}
