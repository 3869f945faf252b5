/*
 * Names how often a task recurs and pairs each constant with a fixed string returned through
 * NormalizedValue; the strings are camel case, so PARTICULAR_DAY yields "particularDay" rather
 * than its constant name.
 */
package com.garvonex.daldavex.model.enums;

import androidx.annotation.Keep;

import normalization.NormalizedValue;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

@Keep
public enum TaskType implements NormalizedValue {

    DAILY("daily"),

    WEEKLY("weekly"),

    MONTHLY("monthly"),

    PARTICULAR_DAY("particularDay");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    TaskType(String normalizedString) {
        this.normalizedString = normalizedString;
    }


    private final String normalizedString;

    @Override
    public String getNormalizedString() {
        return normalizedString;
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}
