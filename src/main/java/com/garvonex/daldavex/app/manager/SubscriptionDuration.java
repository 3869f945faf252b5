/*
 * Three subscription lengths that carry no data; getEntries returns the Kotlin entries list built
 * once from values(), in the order MONTHLY, YEARLY, LIFE_TIME.
 */
package com.garvonex.daldavex.app.manager;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

@Keep
public enum SubscriptionDuration {
    MONTHLY, YEARLY, LIFE_TIME;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
