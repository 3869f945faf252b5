/*
 * Gathers the survey screen's views into public final fields, so the fragment and its handlers
 * share one set of typed references. The constructor only stores its 26 arguments, without
 * checking them, and getRoot() hands back the root field. Nothing here inflates, looks up or
 * changes a view.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView;
import com.jem.renvodex.RubberSeekBar;

/**
 * The views of fragment_wheel_of_life_survey that WheelOfLifeSurveyFragment and its handlers use;
 * the fragment looks them up and hands them in, in this order.
 */
public final class SurveyBinding {
    /**
     * This is the same object getRoot() returns; there is no separate copy.
     */
    public final RelativeLayout root;
    /**
     * The four chart views come in two pairs, one named for the survey step and one for the result
     * layout. Each pair holds a plain and a mesh variant. The binding keeps all four as
     * independent references and does not link their data.
     */
    public final AAChartView aaChartViewInResultLayout;
    public final AAChartView aaChartViewInsideSurvey;
    public final AAChartView aaChartViewMeshInResultLayout;
    public final AAChartView aaChartViewMeshInsideSurvey;
    /**
     * Six RelativeLayout fields follow with no type difference between them, so the compiler
     * cannot catch two of them being swapped in the constructor call.
     */
    public final RelativeLayout layoutAreaListToFocus;
    public final RelativeLayout layoutFinal;
    public final RelativeLayout layoutInitial;
    public final RelativeLayout layoutShowingWheel;
    public final RelativeLayout layoutSurvey;
    public final RelativeLayout listOfAreas;
    /**
     * These are five Lottie animation views. Playback, looping and which animation each shows are
     * set by the users of this binding, not here.
     */
    public final LottieAnimationView lottieViewAreaListToFocus;
    public final LottieAnimationView lottieViewDone;
    public final LottieAnimationView lottieViewFinalizing;
    public final LottieAnimationView lottieViewLoading;
    public final LottieAnimationView lottieViewQueryResultEmoji;
    /**
     * This is the only input control among the fields; the rest are layouts, charts, animations
     * and text.
     */
    public final RubberSeekBar rubberSeekBar;
    /**
     * Nine TextView fields close the list, in the same alphabetical order as the constructor
     * parameters.
     */
    public final TextView textViewAreaListToFocusContinue;
    public final TextView textViewNextInWheelOfLife;
    public final TextView textViewStartSurvey;
    public final TextView textViewSurveyAreaOfLifeName;
    public final TextView textViewSurveyContinue;
    public final TextView textViewSurveyQueryResult;
    public final TextView textViewSurveyQuestionDrag;
    public final TextView textViewSurveyQuestionNumber;
    public final TextView textViewWheelOfLifeTitle;

    /**
     * Parameter order equals field order, which is alphabetical by name after root. Keeping new
     * views in that order makes the long call sites easy to check.
     */
    public SurveyBinding(RelativeLayout root,
            AAChartView aaChartViewInResultLayout,
            AAChartView aaChartViewInsideSurvey,
            AAChartView aaChartViewMeshInResultLayout,
            AAChartView aaChartViewMeshInsideSurvey,
            RelativeLayout layoutAreaListToFocus,
            RelativeLayout layoutFinal,
            RelativeLayout layoutInitial,
            RelativeLayout layoutShowingWheel,
            RelativeLayout layoutSurvey,
            RelativeLayout listOfAreas,
            LottieAnimationView lottieViewAreaListToFocus,
            LottieAnimationView lottieViewDone,
            LottieAnimationView lottieViewFinalizing,
            LottieAnimationView lottieViewLoading,
            LottieAnimationView lottieViewQueryResultEmoji,
            RubberSeekBar rubberSeekBar,
            TextView textViewAreaListToFocusContinue,
            TextView textViewNextInWheelOfLife,
            TextView textViewStartSurvey,
            TextView textViewSurveyAreaOfLifeName,
            TextView textViewSurveyContinue,
            TextView textViewSurveyQueryResult,
            TextView textViewSurveyQuestionDrag,
            TextView textViewSurveyQuestionNumber,
            TextView textViewWheelOfLifeTitle) {
        this.root = root;
        this.aaChartViewInResultLayout = aaChartViewInResultLayout;
        this.aaChartViewInsideSurvey = aaChartViewInsideSurvey;
        this.aaChartViewMeshInResultLayout = aaChartViewMeshInResultLayout;
        this.aaChartViewMeshInsideSurvey = aaChartViewMeshInsideSurvey;
        this.layoutAreaListToFocus = layoutAreaListToFocus;
        this.layoutFinal = layoutFinal;
        this.layoutInitial = layoutInitial;
        this.layoutShowingWheel = layoutShowingWheel;
        this.layoutSurvey = layoutSurvey;
        this.listOfAreas = listOfAreas;
        this.lottieViewAreaListToFocus = lottieViewAreaListToFocus;
        this.lottieViewDone = lottieViewDone;
        this.lottieViewFinalizing = lottieViewFinalizing;
        this.lottieViewLoading = lottieViewLoading;
        this.lottieViewQueryResultEmoji = lottieViewQueryResultEmoji;
        this.rubberSeekBar = rubberSeekBar;
        this.textViewAreaListToFocusContinue = textViewAreaListToFocusContinue;
        this.textViewNextInWheelOfLife = textViewNextInWheelOfLife;
        this.textViewStartSurvey = textViewStartSurvey;
        this.textViewSurveyAreaOfLifeName = textViewSurveyAreaOfLifeName;
        this.textViewSurveyContinue = textViewSurveyContinue;
        this.textViewSurveyQueryResult = textViewSurveyQueryResult;
        this.textViewSurveyQuestionDrag = textViewSurveyQuestionDrag;
        this.textViewSurveyQuestionNumber = textViewSurveyQuestionNumber;
        this.textViewWheelOfLifeTitle = textViewWheelOfLifeTitle;
    }

    /**
     * Returns the stored root unchanged. It is null only if null was passed to the constructor.
     */
    public RelativeLayout getRoot() {
        return root;
    }
}
