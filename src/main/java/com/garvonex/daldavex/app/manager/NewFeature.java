/*
 * Each constant pairs a lowercase identifier string, returned by the NormalizedValue getter, with
 * an integer version code (26 for MOODS, 27 for ISLAMIC_HABITS) and a theme attribute for its
 * icon. The constructor only stores these three values, and the getters return them unchanged.
 */
package com.garvonex.daldavex.app.manager;

import androidx.annotation.Keep;

import app.backup.NewFeatureLookup;

import com.garvonex.daldavex.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import normalization.NormalizedValue;


@Keep
public enum NewFeature implements NormalizedValue {
    MOODS("moods", 26, R.attr.settings_about),
    ISLAMIC_HABITS("islamic_habits", 27, R.attr.settings_share_app);

    /**
     * Built once at class initialization from values() in declaration order, so getEntries lists
     * MOODS before ISLAMIC_HABITS.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String normalizedString;
    private final int firstReleasedAppVersionCode;
    private final int iconAttrResId;

    NewFeature(String normalizedString, int firstReleasedAppVersionCode, int iconAttrResId) {
        this.normalizedString = normalizedString;
        this.firstReleasedAppVersionCode = firstReleasedAppVersionCode;
        this.iconAttrResId = iconAttrResId;
    }

    /**
     * A single NewFeatureLookup instance, created when the enum class initializes and shared by
     * all callers.
     */
    public static final NewFeatureLookup Companion = new NewFeatureLookup();

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getFirstReleasedAppVersionCode() {
        return firstReleasedAppVersionCode;
    }

    @Override
    public String getNormalizedString() {
        return normalizedString;
    }

    public final int getIconAttrResId() {
        return iconAttrResId;
    }
}
