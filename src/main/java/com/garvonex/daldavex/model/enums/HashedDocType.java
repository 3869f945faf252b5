package com.garvonex.daldavex.model.enums;

import androidx.annotation.Keep;

import enumentries.EnumEntries;
import enumfactory.EnumEntriesKt;

import enummodel.HashedDocTypeCompanion;
import enummodel.NormalizedEnum;

@Keep
public enum HashedDocType implements NormalizedEnum {
    /**
     * These strings are the stable identifiers. Renaming a constant keeps its key, but editing a
     * string gives a different key.
     */
    USER("user"),
    TASKS_PROGRESSES("tasksProgresses"),
    MOODS("moods");

    private final String normalizedString;

    private static final EnumEntries<HashedDocType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final HashedDocTypeCompanion Companion = new HashedDocTypeCompanion();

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
