/*
 * Names of parameters attached to analytics events. getParameterName returns the string given to
 * each constant, and getEntries returns an EnumEntries built once from values().
 */
package com.garvonex.daldavex.app.manager;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

@Keep
public enum CustomParam {
    CAUSE("cause"),
    PROMO_CODE_ID("promo_code_id"),
    OFFER_CODE_ID("offer_code_id"),
    OFFER_SCREEN_VERSION("offer_screen_version"),
    DAY_NUMBER("day_number"),
    USER_TYPE("user_type"),
    TASK_TEMPLATE("task_template"),
    HABIT_CATEGORY_NAME("habit_category_name"),
    HABIT_SCHEDULING_TYPE("habit_scheduling_type"),
    MOOD_TEMPLATE("mood_template"),
    MOOD_HAS_NOTE("mood_has_note"),
    /**
     * The string drops the habit_ prefix that the other habit parameters keep.
     */
    HABIT_HAS_REMINDERS("has_reminders"),
    /**
     * The two area-of-life parameters use the shorter aol_ prefix in their strings.
     */
    AREA_OF_LIFE_SATISFACTION_ID("aol_satisfaction_id"),
    AREA_OF_LIFE_SATISFACTION_VALUE("aol_satisfaction_value");

    private final String parameterName;
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    CustomParam(java.lang.String parameterName) {
        this.parameterName = parameterName;
    }

    public final String getParameterName() {
        return this.parameterName;
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}
