package com.garvonex.daldavex.app.manager;

import androidx.annotation.Keep;


import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Keep holds the constants through shrinking. Declaration order fixes entries order.
 */
@Keep
public enum DayState {

    NONE,

    SOME,

    ALL;

    public static EnumEntries getEntries() {
        return entries;
    }
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
