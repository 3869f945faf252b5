/*
 * Four decoration states for a day; @Keep stops code shrinking from removing or renaming the enum.
 */
package com.garvonex.daldavex.view.fragment;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;


@Keep
public enum DayDecorationState {
    COMPLETED,
    SKIPPED,
    OVERDUE,
    NONE;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
