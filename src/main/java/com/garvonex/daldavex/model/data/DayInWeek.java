/*
 * Seven weekdays ordered Monday first, as in org.threeten.bp.DayOfWeek, each with a lowercase
 * normalized name. The display methods map the constant to the DayOfWeek of the same name and ask
 * it for a short or full name in the default locale. toDayOfWeek returns that DayOfWeek directly,
 * and Companion holds one DayInWeekMapper created at class initialization.
 */
package com.garvonex.daldavex.model.data;

import androidx.annotation.Keep;

import app.calendar.DayInWeekMapper;

import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;

import normalization.NormalizedValue;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.format.TextStyle;

import kotlin.enums.EnumEntriesKt;

@Keep
public enum DayInWeek implements NormalizedValue {
    /**
     * Declaration order puts MONDAY at ordinal 0 and SUNDAY at ordinal 6, one less than
     * DayOfWeek.getValue for the same day (MONDAY gives 1).
     */
    MONDAY("monday"),
    TUESDAY("tuesday"),
    WEDNESDAY("wednesday"),
    THURSDAY("thursday"),
    FRIDAY("friday"),
    SATURDAY("saturday"),
    SUNDAY("sunday");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final DayInWeekMapper Companion = new DayInWeekMapper();

    private final String normalizedString;

    DayInWeek(String normalizedString) {
        this.normalizedString = normalizedString;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    @Override
    public String getNormalizedString() {
        return normalizedString;
    }

    /**
     * TextStyle.SHORT returns the locale's short form, which in an English locale is three letters
     * (MONDAY gives "Mon"); the result is not cut to one character. Locale.getDefault() is read on
     * each call, so the result follows a change of the default locale.
     */
    public final String getAbbreviation1Char() {
        switch (this) {
            case MONDAY:
                return DayOfWeek.MONDAY.getDisplayName(TextStyle.SHORT, Locale.getDefault());
            case TUESDAY:
                return DayOfWeek.TUESDAY.getDisplayName(TextStyle.SHORT, Locale.getDefault());
            case WEDNESDAY:
                return DayOfWeek.WEDNESDAY.getDisplayName(TextStyle.SHORT, Locale.getDefault());
            case THURSDAY:
                return DayOfWeek.THURSDAY.getDisplayName(TextStyle.SHORT, Locale.getDefault());
            case FRIDAY:
                return DayOfWeek.FRIDAY.getDisplayName(TextStyle.SHORT, Locale.getDefault());
            case SATURDAY:
                return DayOfWeek.SATURDAY.getDisplayName(TextStyle.SHORT, Locale.getDefault());
            case SUNDAY:
                return DayOfWeek.SUNDAY.getDisplayName(TextStyle.SHORT, Locale.getDefault());
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * TextStyle.FULL returns the whole name, for example "Monday" in an English locale.
     */
    public final String getDayName() {
        switch (this) {
            case MONDAY:
                return DayOfWeek.MONDAY.getDisplayName(TextStyle.FULL, Locale.getDefault());
            case TUESDAY:
                return DayOfWeek.TUESDAY.getDisplayName(TextStyle.FULL, Locale.getDefault());
            case WEDNESDAY:
                return DayOfWeek.WEDNESDAY.getDisplayName(TextStyle.FULL, Locale.getDefault());
            case THURSDAY:
                return DayOfWeek.THURSDAY.getDisplayName(TextStyle.FULL, Locale.getDefault());
            case FRIDAY:
                return DayOfWeek.FRIDAY.getDisplayName(TextStyle.FULL, Locale.getDefault());
            case SATURDAY:
                return DayOfWeek.SATURDAY.getDisplayName(TextStyle.FULL, Locale.getDefault());
            case SUNDAY:
                return DayOfWeek.SUNDAY.getDisplayName(TextStyle.FULL, Locale.getDefault());
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Each constant maps to the DayOfWeek of the same name; the default branch throws only for a
     * constant that has no case.
     */
    public final DayOfWeek toDayOfWeek() {
        switch (this) {
            case MONDAY:
                return DayOfWeek.MONDAY;
            case TUESDAY:
                return DayOfWeek.TUESDAY;
            case WEDNESDAY:
                return DayOfWeek.WEDNESDAY;
            case THURSDAY:
                return DayOfWeek.THURSDAY;
            case FRIDAY:
                return DayOfWeek.FRIDAY;
            case SATURDAY:
                return DayOfWeek.SATURDAY;
            case SUNDAY:
                return DayOfWeek.SUNDAY;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
