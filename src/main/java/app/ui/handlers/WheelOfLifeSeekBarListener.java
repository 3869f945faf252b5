/*
 * Reacts to the wheel-of-life survey slider. Every value change is stored for the current stage.
 * When the flag z is set, the screen also swaps the drag hint for the continue text, marks the
 * stage as prompted and refreshes the charts and the result.
 */
package app.ui.handlers;

import android.view.View;

import app.binding.SurveyBinding;
import app.logging.AppLogger;
import kotlin.jvm.internal.Intrinsics;
import com.jem.renvodex.RubberSeekBar;
import com.garvonex.daldavex.view.fragment.WheelOfLifeSurveyFragment;
import renvodex.SeekBarChangeCallback;

public final class WheelOfLifeSeekBarListener implements SeekBarChangeCallback {
    public final WheelOfLifeSurveyFragment fragment;

    public WheelOfLifeSeekBarListener(WheelOfLifeSurveyFragment fragment) {
        this.fragment = fragment;
    }

    public final void onSeekValueChanged(
            RubberSeekBar rubberSeekBar, int i, boolean z) {
        Intrinsics.checkNotNullParameter(rubberSeekBar, "seekBar");
        AppLogger.log("seekBar.value = " + i);
        WheelOfLifeSurveyFragment this_ = fragment;
        // The value is saved before z is checked, so every change updates currentValue and
        // overwrites that stage's entry in stageValues.
        this_.currentValue = i;
        this_.stageValues.put(this_.currentStage, i);
        if (z) {
            SurveyBinding surveyBinding = this_.binding;
            if (surveyBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View textView = surveyBinding.textViewSurveyQuestionDrag;
            Intrinsics.checkNotNullExpressionValue(textView, "textViewSurveyQuestionDrag");
            // INVISIBLE hides the hint but keeps its space in the layout.
            textView.setVisibility(View.INVISIBLE);
            SurveyBinding surveyBinding2 = this_.binding;
            if (surveyBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View textView2 = surveyBinding2.textViewSurveyContinue;
            Intrinsics.checkNotNullExpressionValue(textView2, "textViewSurveyContinue");
            textView2.setVisibility(View.VISIBLE);
            // The stage is recorded before the refreshes, so the charts and result see both the
            // new value and the stage in stagesWithPrompt.
            this_.stagesWithPrompt.add(this_.currentStage);
            this_.updateSurveyCharts();
            this_.showQueryResult();
        }
    }
}
