/*
 * Three ways to show completed tasks, each with a camelCase phrase as its normalized string. Each
 * predicate compares this with one constant, so exactly one of the three predicates is true for
 * any value.
 */
package com.garvonex.daldavex.model.data;

import androidx.annotation.Keep;


import kotlin.enums.EnumEntries;

import normalization.NormalizedValue;

import kotlin.enums.EnumEntriesKt;

@Keep
public enum CompletedTasksShowType implements NormalizedValue {
    /**
     * These normalized strings differ from the constant names; for example, SEPARATE_SECTION maps
     * to "showThemInSeparateSection".
     */
    HIDE_THEM("hideThem"),
    SEPARATE_SECTION("showThemInSeparateSection"),
    NORMAL("showThemNormally");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());


    private final String normalizedString;

    CompletedTasksShowType(String normalizedString) {
        this.normalizedString = normalizedString;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    @Override
    public String getNormalizedString() {
        return normalizedString;
    }

    public final boolean shouldHideThem() {
        return this == HIDE_THEM;
    }

    public final boolean shouldShowThemInSeparateSection() {
        return this == SEPARATE_SECTION;
    }

    public final boolean shouldShowThemNormally() {
        return this == NORMAL;
    }
}
