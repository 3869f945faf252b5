/*
 * Five satisfaction levels ordered from VERY_DISSATISFIED to VERY_SATISFIED, so ordinal 0 is the
 * lowest and ordinal 4 the highest. Each level carries a lowercase snake_case string that the
 * NormalizedValue getter returns.
 */
package com.garvonex.daldavex.model.data;

import app.calendar.AreaOfLifeSatisfactionMapper;

import kotlin.enums.EnumEntries;

import normalization.NormalizedValue;

import kotlin.enums.EnumEntriesKt;

public enum AreaOfLifeSatisfaction implements NormalizedValue {
    VERY_DISSATISFIED("very_dissatisfied"),
    DISSATISFIED("dissatisfied"),
    NEUTRAL("neutral"),
    SATISFIED("satisfied"),
    VERY_SATISFIED("very_satisfied");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * A single AreaOfLifeSatisfactionMapper, created at class initialization and shared by all
     * callers.
     */
    public static final AreaOfLifeSatisfactionMapper Companion = new AreaOfLifeSatisfactionMapper();

    private final String normalizedString;

    AreaOfLifeSatisfaction(String normalizedString) {
        this.normalizedString = normalizedString;
    }

    @Override
    public final String getNormalizedString() {
        return normalizedString;
    }
}
