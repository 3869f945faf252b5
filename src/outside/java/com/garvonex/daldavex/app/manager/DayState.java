package com.garvonex.daldavex.app.manager;

import androidx.annotation.Keep;

import app.coroutine.core.ViewUtils;

import enums.EnumEntries;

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
    private static final EnumEntries entries = ViewUtils.enumEntries(values());
}
