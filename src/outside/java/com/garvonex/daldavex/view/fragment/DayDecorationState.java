package com.garvonex.daldavex.view.fragment;

import androidx.annotation.Keep;

import entries.EntryList;

import app.coroutine.core.ViewUtils;

/**
 * Keep stops code shrinking from renaming or removing these constants.
 */
@Keep
public enum DayDecorationState {
    COMPLETED,
    SKIPPED,
    OVERDUE,
    NONE;

    /**
     * Built once, in declaration order.
     */
    private static final EntryList entries = ViewUtils.entriesOf(values());

    public static EntryList getEntries() {
        return entries;
    }
}
