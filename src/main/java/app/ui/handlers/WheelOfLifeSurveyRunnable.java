/*
 * Runs one of two steps of the wheel-of-life survey on the fragment, chosen by variant. Variant 0
 * fades the loading animation to invisible. When the fade ends, it hands control to a
 * WheelOfLifeSurveyListener built with code 5. Any other variant asks the fragment's companion to
 * update the survey stage.
 */
package app.ui.handlers;

import android.animation.ObjectAnimator;

import app.binding.SurveyBinding;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.jvm.internal.Intrinsics;
import com.airbnb.lottie.LottieAnimationView;
import com.garvonex.daldavex.view.fragment.WheelOfLifeSurveyFragment;

import java.util.ArrayList;

public final class WheelOfLifeSurveyRunnable implements Runnable {
    // Selects which of the merged runnables runs.
    public final int variant;
    public final WheelOfLifeSurveyFragment this$0;

    public WheelOfLifeSurveyRunnable(int i, WheelOfLifeSurveyFragment wheelOfLifeSurveyFragment) {
        this.variant = i;
        this.this$0 = wheelOfLifeSurveyFragment;
    }

    @Override
    public final void run() {
        int i = this.variant;
        WheelOfLifeSurveyFragment wheelOfLifeSurveyFragment = this.this$0;
        switch (i) {
            case 0: {
                ArrayList arrayList = WheelOfLifeSurveyFragment.selectedAreas;
                Intrinsics.checkNotNullParameter(wheelOfLifeSurveyFragment, "this$0");
                // The binding must exist when this runs; if it was never set, an
                // uninitialized-property exception is thrown before any animation starts.
                SurveyBinding surveyBinding = wheelOfLifeSurveyFragment.binding;
                if (surveyBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LottieAnimationView lottieViewLoading = surveyBinding.lottieViewLoading;
                Intrinsics.checkNotNullExpressionValue(lottieViewLoading, "lottieViewLoading");
                WheelOfLifeSurveyListener listener = new WheelOfLifeSurveyListener(5, wheelOfLifeSurveyFragment);
                // Fades the loading animation out before continuing.
                ObjectAnimator animator = ObjectAnimator.ofFloat(lottieViewLoading, "alpha", new float[]{1.0f, 0.0f});
                // The fade runs 800 ms from fully opaque (1) to fully transparent (0), and the
                // next step waits for the whole of it.
                animator.setDuration(800L);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        listener.invoke(animation);
                    }
                });
                animator.start();
                return;
            }
            default:
                Intrinsics.checkNotNullParameter(wheelOfLifeSurveyFragment, "this$0");
                WheelOfLifeSurveyFragment.Companion.updateStage(wheelOfLifeSurveyFragment);
                return;
        }
    }
}
