package app.backup;

import com.garvonex.daldavex.app.manager.NewFeature;

/**
 * Maps a normalized name back to a NewFeature by scanning values() in declaration order, returning
 * the first match or null; a null name is rejected with an exception.
 */
public final class NewFeatureLookup {
    public static NewFeature fromNormalizedName(String normalizedName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(normalizedName, "normalizedName");
        for (NewFeature newFeature : NewFeature.values()) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(newFeature.getNormalizedString(), normalizedName)) {
                return newFeature;
            }
        }
        return null;
    }
}
