/*
 * Orders the wheel-of-life survey into an intro, the area list, ten area stages, a result screen
 * and a final step. Each area stage maps to an AreaOfLife and to a wheel index from 0 to 9, and
 * the four other stages map to null. nextStage and getQuestionNumber read the static selectedAreas
 * flags in WheelOfLifeSurveyFragment, so only ticked areas are visited and numbered. Those flags
 * must be filled before either method is called from the area list or from an area stage.
 */
package com.garvonex.daldavex.view.fragment;

import com.garvonex.daldavex.model.data.AreaOfLife;

import kotlin.NoWhenBranchMatchedException;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import app.ui.handlers.WheelOfLifeStageUtils;

public enum WheelOfLifeSurveyStage {
    INITIAL,
    LIST_OF_AREAS,

    STAGE_1,
    STAGE_2,
    STAGE_3,
    STAGE_4,
    STAGE_5,
    STAGE_6,
    STAGE_7,
    STAGE_8,
    STAGE_9,
    STAGE_10,

    WHEEL_RESULT_SCREEN,
    FINAL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final WheelOfLifeStageUtils Companion = new WheelOfLifeStageUtils();
    /**
     * Equals the number of area stages, STAGE_1 through STAGE_10.
     */
    private static final int allAreaCount = 10;

    public static java.util.ArrayList<WheelOfLifeSurveyStage> allStages() {
        return WheelOfLifeStageUtils.allStages();
    }

    public static final int getAllAreaCount() {
        return allAreaCount;
    }

    public final AreaOfLife getArea() {
        AreaOfLife areaOfLife;
        switch (this) {
            case STAGE_1 -> areaOfLife = AreaOfLife.CAREER;
            case STAGE_2 -> areaOfLife = AreaOfLife.FINANCE;
            case STAGE_3 -> areaOfLife = AreaOfLife.EDUCATION;
            case STAGE_4 -> areaOfLife = AreaOfLife.HEALTH;
            case STAGE_5 -> areaOfLife = AreaOfLife.MENTAL_HEALTH;
            case STAGE_6 -> areaOfLife = AreaOfLife.FAMILY;
            case STAGE_7 -> areaOfLife = AreaOfLife.FRIENDS;
            case STAGE_8 -> areaOfLife = AreaOfLife.SPIRITUAL;
            case STAGE_9 -> areaOfLife = AreaOfLife.HOME;
            case STAGE_10 -> areaOfLife = AreaOfLife.SELF_CARE;
            case WHEEL_RESULT_SCREEN, INITIAL, LIST_OF_AREAS, FINAL -> {
                return null;
            }
            default -> throw new NoWhenBranchMatchedException();
        }
        return areaOfLife;
    }

    /**
     * Zero-based slot of the area stage in selectedAreas and on the wheel; null for the four
     * non-area stages.
     */
    public final Integer getWheelIndex() {
        Integer num;
        switch (this) {
            case STAGE_1 -> num = 0;
            case STAGE_2 -> num = 1;
            case STAGE_3 -> num = 2;
            case STAGE_4 -> num = 3;
            case STAGE_5 -> num = 4;
            case STAGE_6 -> num = 5;
            case STAGE_7 -> num = 6;
            case STAGE_8 -> num = 7;
            case STAGE_9 -> num = 8;
            case STAGE_10 -> num = 9;
            case WHEEL_RESULT_SCREEN, INITIAL, LIST_OF_AREAS, FINAL -> {
                return null;
            }
            default -> throw new NoWhenBranchMatchedException();
        }
        return num;
    }

    /**
     * Walks forward through ticked areas only; when none remain after an area stage other than
     * STAGE_10, the result is null rather than the result screen.
     */
    public final WheelOfLifeSurveyStage nextStage() {
        Integer areaIndex;
        switch (this) {
            case INITIAL:
                return LIST_OF_AREAS;

            case STAGE_1:
            case STAGE_2:
            case STAGE_3:
            case STAGE_4:
            case STAGE_5:
            case STAGE_6:
            case STAGE_7:
            case STAGE_8:
            case STAGE_9:
                if (this == INITIAL || this == WHEEL_RESULT_SCREEN || this == FINAL) {
                    return null;
                }
                int startIndex;
                if (this == LIST_OF_AREAS) {
                    startIndex = -1;
                } else {
                    areaIndex = getWheelIndex();
                    // Returns null at once when the current area sits at or past the last slot of
                    // selectedAreas.
                    if (areaIndex == null || (areaIndex + 1 >= WheelOfLifeSurveyFragment.selectedAreas.size())) {
                        return null;
                    }
                    startIndex = areaIndex;
                }
                // next selected area after the current one
                for (int i = startIndex + 1, size = WheelOfLifeSurveyFragment.selectedAreas.size(); i < size; i++) {
                    // For example, with flags true, false, true and current stage STAGE_1 (index
                    // 0), the scan skips index 1 and returns stageForIndex(2).
                    if (WheelOfLifeSurveyFragment.selectedAreas.get(i)) {
                        return WheelOfLifeStageUtils.stageForIndex(i);
                    }
                }
                return null;

            case LIST_OF_AREAS:
                // From the area list the scan starts at index 0, so the first ticked area opens
                // the survey; the result is null if no area is ticked.
                int i = 0;
                for (int size = WheelOfLifeSurveyFragment.selectedAreas.size(); i < size; i++) {
                    if (WheelOfLifeSurveyFragment.selectedAreas.get(i)) {
                        return WheelOfLifeStageUtils.stageForIndex(i);
                    }
                }
                return null;

            case STAGE_10:
                return WHEEL_RESULT_SCREEN;

            case WHEEL_RESULT_SCREEN:
                return FINAL;

            case FINAL:
                return null;

            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Gives the one-based position of this area among the ticked areas; non-area stages return
     * null.
     */
    public final Integer getQuestionNumber() {
        switch (this) {
            case INITIAL, LIST_OF_AREAS, WHEEL_RESULT_SCREEN, FINAL -> {
                return null;
            }
            default -> {
                Integer areaIndex = getWheelIndex();
                if (areaIndex != null) {
                    int intValue = areaIndex;
                    int i = 0;
                    if (intValue >= 0) {
                        // count the selected areas up to and including this stage's area
                        int count = 0;
                        int index = 0;
                        // With flags true, false, true and STAGE_3 (index 2), indices 0 and 2 are
                        // counted, so the result is 2; selectedAreas needs at least index + 1
                        // entries for the loop to stop.
                        while (true) {
                            if (WheelOfLifeSurveyFragment.selectedAreas.get(index)) {
                                count++;
                            }
                            if (index == intValue) {
                                return count;
                            }
                            index++;
                        }
                    }
                    return i;
                }
                return allAreaCount;
            }
        }
    }

    /**
     * True exactly for STAGE_1 through STAGE_10.
     */
    public final boolean isAreaStage() {
        return (this == INITIAL || this == FINAL || this == WHEEL_RESULT_SCREEN || this == LIST_OF_AREAS) ? false : true;
    }
}
