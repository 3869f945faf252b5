/*
 * Names three document kinds: user, task progresses and moods. Each has a fixed string key that
 * getNormalizedString returns unchanged, and getEntries returns a list built once from values().
 */
package com.garvonex.daldavex.model.enums;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import normalization.NormalizedValue;

@Keep
public enum HashedDocType implements NormalizedValue {
    USER("user"),
    TASKS_PROGRESSES("tasksProgresses"),
    MOODS("moods");

    private final String normalizedString;

    private static final EnumEntries<HashedDocType> $ENTRIES = EnumEntriesKt.enumEntries(values());


    HashedDocType(String normalizedString) {
        this.normalizedString = normalizedString;
    }

    @Override
    public String getNormalizedString() {
        return this.normalizedString;
    }

    public static EnumEntries<HashedDocType> getEntries() {
        return $ENTRIES;
    }
}
