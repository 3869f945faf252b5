package com.garvonex.daldavex.model.enums;

import androidx.annotation.Keep;

import app.coroutine.core.f_2;

import vg.a_2;

@Keep
public enum TaskStateInDay {

    COMPLETED, PARTIALLY_COMPLETED, SKIPPED, WAITING_TO_BE_COMPLETED;

    private static final a_2 entries = f_2.w(values());

    public static a_2 getEntries() {
        return entries;
    }

    /**
     * PARTIALLY_COMPLETED returns false; only the full COMPLETED state counts.
     */
    public final boolean isCompleted() {
        return this == COMPLETED;
    }
}
