package app.util

import app.backup.NewFeatureLookup
import com.garvonex.daldavex.app.manager.NewFeature
import com.garvonex.daldavex.app.manager.Preferences

/**
 * The new features that wait to be shown: Preferences.newFeaturesToShow holds their normalized
 * names, comma-separated, in the order they are shown.
 */
object NewFeatures {
    /** The features still to show; names that no feature has are skipped. */
    val waiting: List<NewFeature>
        get() = Preferences.newFeaturesToShow.orEmpty().split(',')
            .mapNotNull { NewFeatureLookup.fromNormalizedName(it.trim()) }

    /** The feature that Today's what's-new icon shows now, or null when none waits. */
    val currentFeature: NewFeature?
        get() = waiting.firstOrNull()
}

/** What the what's-new screens do with a feature. */
object FeatureUtils {
    /** A feature whose screen was shown and closed is not shown again. */
    @JvmStatic
    fun markFeatureSeen(feature: NewFeature) {
        Preferences.newFeaturesToShow = NewFeatures.waiting.filter { it != feature }
            .joinToString(",") { it.normalizedString }.ifEmpty { null }
    }
}
