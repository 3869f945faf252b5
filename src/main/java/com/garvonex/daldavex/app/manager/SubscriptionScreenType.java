/*
 * Seven subscription screen variants that carry no data beyond their names and ordinals;
 * getEntries exposes them as a Kotlin entries list built once from values() in declaration order,
 * with NORMAL first.
 */
package com.garvonex.daldavex.app.manager;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

@Keep
public enum SubscriptionScreenType {
    NORMAL,
    OFFER_FOR_CHURNED_USER,
    ONE_TIME_OFFER,
    OFFER_TYPE_2,
    SPECIAL_DAYS_OFFER,
    RETENTION_OFFER,
    CONFIGURABLE_OFFER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
