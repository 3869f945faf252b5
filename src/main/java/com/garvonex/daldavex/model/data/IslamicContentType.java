/*
 * Four content kinds, each using its lowercase constant name as the normalized string returned by
 * getNormalizedString. getEntries exposes the Kotlin entries list built once from values(), with
 * QURAN first and OTHER last.
 */
package com.garvonex.daldavex.model.data;

import androidx.annotation.Keep;


import kotlin.enums.EnumEntries;

import normalization.NormalizedValue;

import kotlin.enums.EnumEntriesKt;

@Keep
public enum IslamicContentType implements NormalizedValue {
    QURAN("quran"),
    HADITH("hadith"),
    DHIKR("dhikr"),
    OTHER("other");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());


    private final String normalizedString;

    IslamicContentType(String normalizedString) {
        this.normalizedString = normalizedString;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    @Override
    public String getNormalizedString() {
        return normalizedString;
    }
}
