/*
 * Lists the four states a task can have on a given day, with an entries list and an isCompleted
 * check that is true only for COMPLETED, not for PARTIALLY_COMPLETED.
 */
package com.garvonex.daldavex.model.enums;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

@Keep
public enum TaskStateInDay {

    COMPLETED, PARTIALLY_COMPLETED, SKIPPED, WAITING_TO_BE_COMPLETED;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }

    public final boolean isCompleted() {
        return this == COMPLETED;
    }
}
