/*
 * Describes two daily summary notifications, one for the start of the day and one for the end.
 * Each has a fixed string key, a suggested default clock and the clock currently configured in
 * Preferences. getClock returns null when Preferences has that notification turned off; otherwise
 * it returns the stored time. getSuggestedClock needs no stored state.
 */
package com.garvonex.daldavex.model.data;

import androidx.annotation.Keep;

import com.garvonex.daldavex.app.manager.Preferences;

import kotlin.NoWhenBranchMatchedException;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;


import normalization.NormalizedValue;

@Keep
public enum SummaryNotificationType implements NormalizedValue {
    /**
     * getNormalizedString returns these constructor strings as they are.
     */
    START_OF_DAY("planForToday"),
    END_OF_DAY("resultForToday");

    private final String normalizedString;

    private static final EnumEntries<SummaryNotificationType> $ENTRIES = EnumEntriesKt.enumEntries(values());


    SummaryNotificationType(String normalizedString) {
        this.normalizedString = normalizedString;
    }

    @Override
    public String getNormalizedString() {
        return this.normalizedString;
    }

    /**
     * Builds a new SimplifiedClock on every call, from (6, 0) for the start of the day and from
     * (22, 0) for the end.
     */
    public final SimplifiedClock getSuggestedClock() {
        switch (this) {
            case START_OF_DAY:
                return new SimplifiedClock(6, 0);

            case END_OF_DAY:
                return new SimplifiedClock(22, 0);

            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * The stored time is read only after the matching enabled flag is true. A disabled
     * notification yields null, so callers must handle null.
     */
    public final SimplifiedClock getClock() {
        switch (this) {
            case START_OF_DAY:
                SimplifiedClock simplifiedClock = null;
                if (Preferences.INSTANCE.getTodayPlanNotificationEnabled())
                    simplifiedClock = Preferences.INSTANCE.getTodayPlanNotificationTime();
                return simplifiedClock;
            case END_OF_DAY:
                SimplifiedClock simplifiedClock2 = null;
                if (Preferences.INSTANCE.getTodayResultsNotificationEnabled())
                    simplifiedClock2 = Preferences.INSTANCE.getTodayResultsNotificationTime();
                return simplifiedClock2;
        }

        // Reached only if a constant has no case in the switch above.
        throw new NoWhenBranchMatchedException();
    }

    public static EnumEntries<SummaryNotificationType> getEntries() {
        return $ENTRIES;
    }
}
