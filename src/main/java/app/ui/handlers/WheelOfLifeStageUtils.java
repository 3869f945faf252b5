/*
 * Maps survey positions to stages of the wheel of life survey and builds the ordered list of
 * stages. allStages takes its count from getAllAreaCount and fills the list by calling
 * stageForIndex for each index from zero upward.
 */
package app.ui.handlers;

import com.garvonex.daldavex.view.fragment.WheelOfLifeSurveyStage;


import java.util.ArrayList;

public final class WheelOfLifeStageUtils {

    public static ArrayList<WheelOfLifeSurveyStage> allStages() {
        // Capacity is preset to the count, and the count is read again on each loop test.
        ArrayList<WheelOfLifeSurveyStage> stages = new ArrayList<>(WheelOfLifeSurveyStage.getAllAreaCount());
        for (int index = 0; index < WheelOfLifeSurveyStage.getAllAreaCount(); index++) {
            stages.add(stageForIndex(index));
        }
        return stages;
    }

    /**
     * Indexes 0 to 9 map to STAGE_1 to STAGE_10 in order; any other value, negative or above 9,
     * also yields STAGE_10, so a count of 12 would add STAGE_10 for indexes 9, 10 and 11.
     */
    public static WheelOfLifeSurveyStage stageForIndex(int index) {
        if (index == 0) return WheelOfLifeSurveyStage.STAGE_1;
        if (index == 1) return WheelOfLifeSurveyStage.STAGE_2;
        if (index == 2) return WheelOfLifeSurveyStage.STAGE_3;
        if (index == 3) return WheelOfLifeSurveyStage.STAGE_4;
        if (index == 4) return WheelOfLifeSurveyStage.STAGE_5;
        if (index == 5) return WheelOfLifeSurveyStage.STAGE_6;
        if (index == 6) return WheelOfLifeSurveyStage.STAGE_7;
        if (index == 7) return WheelOfLifeSurveyStage.STAGE_8;
        if (index == 8) return WheelOfLifeSurveyStage.STAGE_9;
        return index == 9 ? WheelOfLifeSurveyStage.STAGE_10 : WheelOfLifeSurveyStage.STAGE_10;
    }
}
