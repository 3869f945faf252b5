/*
 * Fills, once at class load, a table indexed by WheelOfLifeSurveyStage ordinal. It holds the
 * numbers 1 to 4 for INITIAL, LIST_OF_AREAS, WHEEL_RESULT_SCREEN and FINAL, in that order. A stage
 * whose field is missing at run time raises NoSuchFieldError, which its catch absorbs, so that
 * slot stays 0.
 */
package app.ui.handlers;

import com.garvonex.daldavex.view.fragment.WheelOfLifeSurveyStage;

// Maps enum ordinals to the case indices used by switch statements.
public abstract class WheelOfLifeSurveyStageMap {
    public static final int[] $SwitchMap$com$mana$daldavex$view$fragment$WheelOfLifeSurveyStage;

    static {
        int[] is = new int[WheelOfLifeSurveyStage.values().length];
        try {
            is[WheelOfLifeSurveyStage.INITIAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[WheelOfLifeSurveyStage.LIST_OF_AREAS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[WheelOfLifeSurveyStage.WHEEL_RESULT_SCREEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[WheelOfLifeSurveyStage.FINAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$mana$daldavex$view$fragment$WheelOfLifeSurveyStage = is;
    }
}
