package com.garvonex.daldavex.app.manager;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;

import app.coroutine.core.f_2;

/**
 * Declaration order fixes ordinal() and the order of getEntries().
 */
@Keep
public enum SubscriptionDuration {
    MONTHLY, YEARLY, LIFE_TIME;

    private static final EnumEntries $ENTRIES = f_2.w(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
