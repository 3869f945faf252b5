/*
 * Values that can be sent for analytics parameters. getParameterValue returns each constant's
 * string, and getEntries returns an EnumEntries built once from values().
 */
package com.garvonex.daldavex.app.manager;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

@Keep
public enum CustomParamValue {
    /**
     * Unlike CustomEvent and CustomParam, every string is just the constant name in lower case,
     * e.g. BACKUP_AND_RESTORE gives backup_and_restore.
     */
    HABIT_COUNT("habit_count"),
    MOOD_COUNT("mood_count"),
    PASSCODE("passcode"),
    REMINDERS("reminders"),
    BACKUP_AND_RESTORE("backup_and_restore"),
    THEME("theme"),
    GOOGLE("google"),
    PAID_PREMIUM("paid_premium"),
    NON_PAID_PREMIUM("non_paid_premium"),
    FREEMIUM("freemium"),
    CUSTOM_HABIT("custom_habit");

    private final String parameterValue;
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    CustomParamValue(java.lang.String parameterValue) {
        this.parameterValue = parameterValue;
    }

    public final String getParameterValue() {
        return this.parameterValue;
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}
