/*
 * Three completion states of a calendar month; @Keep preserves the names through shrinking, and
 * getEntries returns an EnumEntries built once from values().
 */
package com.garvonex.daldavex.app.manager;

import androidx.annotation.Keep;


import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum CalendarMonthState {
    COMPLETED,

    UNCOMPLETED_WITH_ENOUGH_SKIPS,

    UNCOMPLETED_WITHOUT_ENOUGH_SKIPS;

    public static EnumEntries getEntries() {
        return entries;
    }
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
