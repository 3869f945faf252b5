package app.ui.handlers;

import com.garvonex.daldavex.view.fragment.WheelOfLifeSurveyStage;

import app.collections.CollectionsKt;
import app.ranges.IntIterator;
import app.ranges.IntRange;
import app.util.AppLogger;

import java.util.ArrayList;

public final class WheelOfLifeStageUtils {

    /**
     * Builds one stage per index, starting at 0, in index order. The list is presized to the range
     * length.
     */
    public static ArrayList allStages() {
        IntRange range = AppLogger.until(0, WheelOfLifeSurveyStage.getAllAreaCount());
        ArrayList stages = new ArrayList(
                CollectionsKt.collectionSizeOrDefault(range)
        );
        IntIterator iterator = range.iterator();
        while(iterator.hasNext) {
            int index = iterator.nextInt();
            stages.add(stageForIndex(index));
        }
        return stages;
    }

    /**
     * Maps 0..9 to STAGE_1..STAGE_10. Any other index, including a negative one or one above 9,
     * also returns STAGE_10.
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
