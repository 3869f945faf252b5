/*
 * Runnable that pads and sizes views on the wheel of life survey screen once layout data is ready,
 * polling every 10 ms by reposting itself until it is. Kind 0 waits for the shared system insets
 * in AppState and adds the top inset to the top padding of the question number, the title and the
 * focus-area animation. Kind 1 squares the result-layout chart pair and any other kind squares the
 * in-survey pair, each waiting until the main chart has a positive width and height. Each read of
 * the fragment's binding throws if the binding is not yet set.
 */
package app.ui.handlers;

import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView;
import com.garvonex.daldavex.R;
import com.garvonex.daldavex.view.fragment.WheelOfLifeSurveyFragment;

import app.binding.SurveyBinding;
import app.coroutine.core.ViewUtils;
import androidx.core.graphics.Insets;
import app.backup.AppState;

import kotlin.jvm.internal.Intrinsics;
import app.ui.resources.AppUtils;
import app.logging.AppLogger;

public final class WheelOfLifeLayoutUpdater implements Runnable {
    public final int kind;
    public final WheelOfLifeSurveyFragment fragment;

    public WheelOfLifeLayoutUpdater(int kind, WheelOfLifeSurveyFragment wheelOfLifeSurveyFragment) {
        this.kind = kind;
        this.fragment = wheelOfLifeSurveyFragment;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        WheelOfLifeSurveyFragment fragment = this.fragment;

        switch (kind) {
            case 0:
                // AppState.systemInsets is shared state read on every attempt; null means it has
                // not been filled in yet.
                Insets insets = AppState.systemInsets;
                if (insets == null) {
                    // The binding is read here only to reach a view to post on; reposting this
                    // same instance keeps kind and fragment, so the retry runs this branch again,
                    // with no limit on attempts.
                    SurveyBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    // Insets are not known yet, try again shortly
                    binding.textViewSurveyQuestionNumber.postDelayed(this, 10L);
                } else {
                    // Worked example: a top inset of 63 px with dp_18 resolving to 47.25 px gives
                    // a top padding of (int) 110.25 = 110.
                    final int topInset = insets.top;
                    AppLogger.log("Top inset = " + topInset);

                    SurveyBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    final TextView titleView = binding.textViewSurveyQuestionNumber;
                    Intrinsics.checkNotNullExpressionValue(titleView, "textViewSurveyQuestionNumber");

                    // The int cast truncates the sum toward zero rather than rounding it; the same
                    // inset is added to each view on top of its own base spacing.
                    ViewUtils.setTopPadding(titleView, (int) (AppUtils.getDimension2(R.dimen.dp_18) + topInset));

                    SurveyBinding binding2 = fragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    final TextView titleView2 = binding2.textViewWheelOfLifeTitle;
                    Intrinsics.checkNotNullExpressionValue(titleView2, "textViewWheelOfLifeTitle");

                    ViewUtils.setTopPadding(titleView2, (int) (AppUtils.getDimension2(R.dimen.dp_18) + topInset));

                    SurveyBinding binding3 = fragment.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    // The animation view uses the dp_8 base instead of dp_18, so its padding is
                    // the inset plus a smaller fixed gap than the two text views get.
                    final LottieAnimationView lottie = binding3.lottieViewAreaListToFocus;
                    Intrinsics.checkNotNullExpressionValue(lottie, "lottieViewAreaListToFocus");

                    ViewUtils.setTopPadding(lottie, (int) (AppUtils.getDimension2(R.dimen.dp_8) + topInset));
                }
                break;

            case 1:
                // Kind 1 handles the chart pair in the result layout.
                SurveyBinding binding4 = fragment.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // Width and height must both be positive; a zero in either skips to the repost
                // below, which is how a chart not yet measured is retried.
                if (binding4.aaChartViewInResultLayout.getWidth() > 0) {
                    SurveyBinding binding5 = fragment.binding;
                    if (binding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    if (binding5.aaChartViewInResultLayout.getHeight() > 0) {
                        SurveyBinding binding6 = fragment.binding;
                        if (binding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        int width = binding6.aaChartViewInResultLayout.getWidth();
                        SurveyBinding binding7 = fragment.binding;
                        if (binding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        int height = binding7.aaChartViewInResultLayout.getHeight();
                        // The smaller side is kept so the square fits the measured area: 1080 wide
                        // by 900 high gives 900 by 900.
                        if (width > height) {
                            width = height;
                        }

                        SurveyBinding binding8 = fragment.binding;
                        if (binding8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        final AAChartView mainChart = binding8.aaChartViewInResultLayout;
                        Intrinsics.checkNotNullExpressionValue(mainChart, "aaChartViewInResultLayout");
                        // The mesh chart gets the same square as the main chart; its own measured
                        // size is never checked.
                        ViewUtils.setSize(mainChart, width, width);

                        SurveyBinding binding9 = fragment.binding;
                        if (binding9 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        final AAChartView meshChart = binding9.aaChartViewMeshInResultLayout;
                        Intrinsics.checkNotNullExpressionValue(meshChart, "aaChartViewMeshInResultLayout");
                        ViewUtils.setSize(meshChart, width, width);
                        // This break leaves the switch only after sizing, skipping the repost so
                        // the runnable stops polling once the charts are sized.
                        break;
                    }
                }

                SurveyBinding binding10 = fragment.binding;
                if (binding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // Reached only while a dimension is still zero; the same runnable retries in 10 ms
                // with no limit on attempts.
                binding10.aaChartViewInResultLayout.postDelayed(this, 10L);
                break;

            // Any kind other than 0 and 1 runs the same square-sizing logic on the chart pair
            // inside the survey.
            default:
                SurveyBinding binding11 = fragment.binding;
                if (binding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                if (binding11.aaChartViewInsideSurvey.getWidth() > 0) {
                    SurveyBinding binding12 = fragment.binding;
                    if (binding12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    if (binding12.aaChartViewInsideSurvey.getHeight() > 0) {
                        SurveyBinding binding13 = fragment.binding;
                        if (binding13 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        int width = binding13.aaChartViewInsideSurvey.getWidth();
                        SurveyBinding binding14 = fragment.binding;
                        if (binding14 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        int height = binding14.aaChartViewInsideSurvey.getHeight();
                        // For example, 600 wide by 800 high keeps 600, giving a 600 by 600 square
                        // for both charts.
                        if (width > height) {
                            width = height;
                        }

                        SurveyBinding binding15 = fragment.binding;
                        if (binding15 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        final AAChartView mainChartInside = binding15.aaChartViewInsideSurvey;
                        Intrinsics.checkNotNullExpressionValue(mainChartInside, "aaChartViewInsideSurvey");
                        ViewUtils.setSize(mainChartInside, width, width);

                        SurveyBinding binding16 = fragment.binding;
                        if (binding16 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        final AAChartView meshChartInside = binding16.aaChartViewMeshInsideSurvey;
                        Intrinsics.checkNotNullExpressionValue(meshChartInside, "aaChartViewMeshInsideSurvey");
                        ViewUtils.setSize(meshChartInside, width, width);
                        // Breaking here skips the repost, so polling ends once the in-survey
                        // charts are sized.
                        break;
                    }
                }

                SurveyBinding binding17 = fragment.binding;
                if (binding17 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // Reached only while the in-survey chart still has a zero dimension; it retries in
                // 10 ms.
                binding17.aaChartViewInsideSurvey.postDelayed(this, 10L);
                break;
        }
    }
}
