/*
 * Lists four parts of the day: morning, afternoon, evening and any time. Each has a fixed string
 * key from getNormalizedString and a display name from getLocalizedName. The switch in
 * getLocalizedName throws NoWhenBranchMatchedException for a constant that has no case.
 */
package com.garvonex.daldavex.model.enums;

import androidx.annotation.Keep;

import com.garvonex.daldavex.R;

import kotlin.NoWhenBranchMatchedException;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import app.ui.resources.AppUtils;

import normalization.NormalizedValue;

@Keep
public enum PartOfDay implements NormalizedValue {
    MORNING("morning"),
    AFTERNOON("afternoon"),
    EVENING("evening"),
    /**
     * ANY_TIME has the camel-case key "anyTime", unlike the single-word keys of the other three
     * constants.
     */
    ANY_TIME("anyTime");

    private final String normalizedString;

    private static final EnumEntries<PartOfDay> $ENTRIES = EnumEntriesKt.enumEntries(values());


    PartOfDay(String normalizedString) {
        this.normalizedString = normalizedString;
    }

    @Override
    public String getNormalizedString() {
        return this.normalizedString;
    }


    /**
     * The name is read through AppUtils.getString2 on every call, so it follows whatever string
     * resources are active at that moment.
     */
    public final String getLocalizedName() {
        switch (this) {
            case MORNING:
                return AppUtils.getString2(R.string.morning);

            case AFTERNOON:
                return AppUtils.getString2(R.string.afternoon);

            case EVENING:
                return AppUtils.getString2(R.string.evening);

            case ANY_TIME:
                return AppUtils.getString2(R.string.any_time);

            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static EnumEntries<PartOfDay> getEntries() {
        return $ENTRIES;
    }
}
