/*
 * Enumerates the units a repeated task can be measured in, and ties each one to a fixed string for
 * the NormalizedValue contract and to localized labels and prompts. Each getLocalized method
 * switches on the constant and picks a matching string or plurals resource through AppUtils. A new
 * constant therefore needs a case in every switch; a constant left out reaches the default branch
 * and throws NoWhenBranchMatchedException at run time. getLocalizedSingular builds on getLocalized
 * with a count of one, and isTimeRelated singles out the two time units.
 */
package com.garvonex.daldavex.model.enums;

import androidx.annotation.Keep;

import com.garvonex.daldavex.R;

import kotlin.NoWhenBranchMatchedException;

import app.ui.resources.AppUtils;

import normalization.NormalizedValue;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

@Keep
public enum RepetitionUnit implements NormalizedValue {
    /**
     * Each constant's argument is its normalized string, spelled separately from the constant
     * name, so renaming a constant leaves getNormalizedString unchanged, while editing a string
     * changes what it reports.
     */
    COUNT("count"),

    STEP("step"),

    PAGE("page"),

    CHAPTER("chapter"),

    PART("part"),

    KM("km"),

    METER("meter"),

    MILE("mile"),

    MINUTE("minute"),

    HOUR("hour"),

    MILLILITER("milliliter"),

    CALORIE("calorie"),

    GLASS("glass"),

    EXERCISE("exercise");

    /**
     * Built once during class initialization from values(), so getEntries returns this same list
     * on every call instead of a fresh array; it is declared without a type argument.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());


    RepetitionUnit(String normalizedString) {
        this.normalizedString = normalizedString;
    }

    /**
     * Final and assigned only in the constructor, so each constant's string stays fixed for the
     * life of the process.
     */
    private final String normalizedString;

    @Override
    public String getNormalizedString() {
        // Returns the constructor argument unchanged, for example "milliliter" for MILLILITER.
        return normalizedString;
    }

    /**
     * Returns the shared entries list; because it is declared raw, callers see its elements as
     * Object unless they cast.
     */
    public static EnumEntries getEntries() {
        return entries;
    }

    /**
     * Chooses a plurals resource for this unit and passes number as the quantity, so the wording
     * can follow the count, as with PAGE given 1 versus 5. The plurals resource names do not
     * simply repeat the unit name (COUNT uses count_times), so each mapping has to be checked one
     * by one.
     */
    public final String getLocalized(int number) {
        switch (this) {
            case COUNT:
                return AppUtils.getQuantityString2(R.plurals.count_times, number);
            case STEP:
                return AppUtils.getQuantityString2(R.plurals.steps, number);
            case PAGE:
                return AppUtils.getQuantityString2(R.plurals.pages, number);
            // KM is the only case here that reads a plain string instead of a plurals resource, so
            // number goes unused and the same label comes back for any count.
            case KM:
                return AppUtils.getString2(R.string.km);
            case METER:
                return AppUtils.getQuantityString2(R.plurals.meters, number);
            case MILE:
                return AppUtils.getQuantityString2(R.plurals.miles, number);
            case MINUTE:
                return AppUtils.getQuantityString2(R.plurals.minutes, number);
            case HOUR:
                return AppUtils.getQuantityString2(R.plurals.hours, number);
            case MILLILITER:
                return AppUtils.getQuantityString2(R.plurals.milliliters, number);
            case CALORIE:
                return AppUtils.getQuantityString2(R.plurals.calories, number);
            case GLASS:
                return AppUtils.getQuantityString2(R.plurals.glasses, number);
            case CHAPTER:
                return AppUtils.getQuantityString2(R.plurals.chapters, number);
            case PART:
                return AppUtils.getQuantityString2(R.plurals.parts, number);
            case EXERCISE:
                return AppUtils.getQuantityString2(R.plurals.exercises, number);
            // Unreachable while every constant has a case; a constant added without one throws
            // NoWhenBranchMatchedException here.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Delegates to getLocalized with a count of 1; for KM this gives the same label as any other
     * count.
     */
    public final String getLocalizedSingular() {
        return getLocalized(1);
    }

    /**
     * Unlike getLocalized, this takes no count: each unit maps to one fixed string resource whose
     * name ends in _how_many, and MILLILITER's name starts with milliliters rather than
     * milliliter.
     */
    public final String getLocalizedHowManyQuestion() {
        switch (this) {
            case COUNT:
                return AppUtils.getString2(R.string.count_how_many);
            case STEP:
                return AppUtils.getString2(R.string.step_how_many);
            case PAGE:
                return AppUtils.getString2(R.string.page_how_many);
            case KM:
                return AppUtils.getString2(R.string.km_how_many);
            case METER:
                return AppUtils.getString2(R.string.meter_how_many);
            case MILE:
                return AppUtils.getString2(R.string.mile_how_many);
            case MINUTE:
                return AppUtils.getString2(R.string.minute_how_many);
            case HOUR:
                return AppUtils.getString2(R.string.hour_how_many);
            case MILLILITER:
                return AppUtils.getString2(R.string.milliliters_how_many);
            case CALORIE:
                return AppUtils.getString2(R.string.calorie_how_many);
            case GLASS:
                return AppUtils.getString2(R.string.glass_how_many);
            case CHAPTER:
                return AppUtils.getString2(R.string.chapter_how_many);
            case PART:
                return AppUtils.getString2(R.string.part_how_many);
            case EXERCISE:
                return AppUtils.getString2(R.string.exercise_how_many);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Same per-unit shape as getLocalizedHowManyQuestion, but it picks the
     * _how_many_do_you_want_to_do strings and also throws on an unmapped constant.
     */
    public final String getLocalizedHowManyDoYouWantToDo() {
        switch (this) {
            case COUNT:
                return AppUtils.getString2(R.string.count_how_many_do_you_want_to_do);
            case STEP:
                return AppUtils.getString2(R.string.step_how_many_do_you_want_to_do);
            case PAGE:
                return AppUtils.getString2(R.string.page_how_many_do_you_want_to_do);
            case KM:
                return AppUtils.getString2(R.string.km_how_many_do_you_want_to_do);
            case METER:
                return AppUtils.getString2(R.string.meter_how_many_do_you_want_to_do);
            case MILE:
                return AppUtils.getString2(R.string.mile_how_many_do_you_want_to_do);
            case MINUTE:
                return AppUtils.getString2(R.string.minute_how_many_do_you_want_to_do);
            case HOUR:
                return AppUtils.getString2(R.string.hour_how_many_do_you_want_to_do);
            case MILLILITER:
                return AppUtils.getString2(R.string.milliliters_how_many_do_you_want_to_do);
            case CALORIE:
                return AppUtils.getString2(R.string.calorie_how_many_do_you_want_to_do);
            case GLASS:
                return AppUtils.getString2(R.string.glass_how_many_do_you_want_to_do);
            case CHAPTER:
                return AppUtils.getString2(R.string.chapter_how_many_do_you_want_to_do);
            case PART:
                return AppUtils.getString2(R.string.part_how_many_do_you_want_to_do);
            case EXERCISE:
                return AppUtils.getString2(R.string.exercise_how_many_do_you_want_to_do);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Title for the running total since the task started; unlike the question methods, MILLILITER
     * here uses the singular milliliter prefix.
     */
    public final String getLocalizedTotalCompletedSinceStartedTitle() {
        switch (this) {
            case COUNT:
                return AppUtils.getString2(R.string.count_total_completed_since_started_title);
            case STEP:
                return AppUtils.getString2(R.string.step_total_completed_since_started_title);
            case PAGE:
                return AppUtils.getString2(R.string.page_total_completed_since_started_title);
            case KM:
                return AppUtils.getString2(R.string.km_total_completed_since_started_title);
            case METER:
                return AppUtils.getString2(R.string.meter_total_completed_since_started_title);
            case MILE:
                return AppUtils.getString2(R.string.mile_total_completed_since_started_title);
            case MINUTE:
                return AppUtils.getString2(R.string.minute_total_completed_since_started_title);
            case HOUR:
                return AppUtils.getString2(R.string.hour_total_completed_since_started_title);
            case MILLILITER:
                return AppUtils.getString2(R.string.milliliter_total_completed_since_started_title);
            case CALORIE:
                return AppUtils.getString2(R.string.calorie_total_completed_since_started_title);
            case GLASS:
                return AppUtils.getString2(R.string.glass_total_completed_since_started_title);
            case CHAPTER:
                return AppUtils.getString2(R.string.chapter_total_completed_since_started_title);
            case PART:
                return AppUtils.getString2(R.string.part_total_completed_since_started_title);
            case EXERCISE:
                return AppUtils.getString2(R.string.exercise_total_completed_since_started_title);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Pairs with getLocalizedTotalCompletedSinceStartedTitle and maps each unit to the matching
     * _description string.
     */
    public final String getLocalizedTotalCompletedSinceStartedDescription() {
        switch (this) {
            case COUNT:
                return AppUtils.getString2(R.string.count_total_completed_since_started_description);
            case STEP:
                return AppUtils.getString2(R.string.step_total_completed_since_started_description);
            case PAGE:
                return AppUtils.getString2(R.string.page_total_completed_since_started_description);
            case KM:
                return AppUtils.getString2(R.string.km_total_completed_since_started_description);
            case METER:
                return AppUtils.getString2(R.string.meter_total_completed_since_started_description);
            case MILE:
                return AppUtils.getString2(R.string.mile_total_completed_since_started_description);
            case MINUTE:
                return AppUtils.getString2(R.string.minute_total_completed_since_started_description);
            case HOUR:
                return AppUtils.getString2(R.string.hour_total_completed_since_started_description);
            case MILLILITER:
                return AppUtils.getString2(R.string.milliliter_total_completed_since_started_description);
            case CALORIE:
                return AppUtils.getString2(R.string.calorie_total_completed_since_started_description);
            case GLASS:
                return AppUtils.getString2(R.string.glass_total_completed_since_started_description);
            case CHAPTER:
                return AppUtils.getString2(R.string.chapter_total_completed_since_started_description);
            case PART:
                return AppUtils.getString2(R.string.part_total_completed_since_started_description);
            case EXERCISE:
                return AppUtils.getString2(R.string.exercise_total_completed_since_started_description);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * True only for MINUTE and HOUR; every other unit, including the distance and count units,
     * returns false.
     */
    public final boolean isTimeRelated() {
        return this == MINUTE || this == HOUR;
    }
}
