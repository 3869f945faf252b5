/*
 * Lists the three outcomes a task can have. isSkippedOrCompleted is true for SKIPPED and COMPLETED
 * and false for PARTIALLY_COMPLETED.
 */
package com.garvonex.daldavex.model.data;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum TaskCompletionState {
    COMPLETED,
    SKIPPED,
    PARTIALLY_COMPLETED;

    private static final EnumEntries<TaskCompletionState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TaskCompletionState> getEntries() {
        return $ENTRIES;
    }


    public final boolean isSkippedOrCompleted() {
        return this == SKIPPED || this == COMPLETED;
    }
}
