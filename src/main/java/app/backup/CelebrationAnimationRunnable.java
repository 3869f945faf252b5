/*
 * When run, animates one of four celebration Lottie views held by a CelebrationBinding, chosen by
 * viewIndex. Indexes 0, 1 and 2 pick imageViewCelebrate2, imageViewCelebrate3 and
 * imageViewCelebrate5, and any other value picks imageViewCelebrate6. Each branch starts a pulse
 * on its view and then a fade-in, through ViewUtils, with its own pair of timing values. A caller
 * can build several instances over one binding to drive several views at once.
 */
package app.backup;

import com.airbnb.lottie.LottieAnimationView;

import app.binding.CelebrationBinding;
import app.coroutine.core.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CelebrationAnimationRunnable implements Runnable {
    // Selects which celebration view gets animated
    public final int viewIndex;
    /**
     * Read only inside run(), so a null binding is not caught at construction but only when the
     * runnable executes.
     */
    public final CelebrationBinding binding;

    public CelebrationAnimationRunnable(CelebrationBinding celebrationBinding, int i) {
        this.viewIndex = i;
        this.binding = celebrationBinding;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.viewIndex;
        CelebrationBinding celebrationBinding = this.binding;
        // Timing pairs passed as (pulse, fadeIn): 0 gives 2500L/1500L, 1 gives 1500L/800L, 2 gives
        // 2500L/400L, and any other index gives 1000L/400L. Negative or out-of-range indexes all
        // fall to the default branch.
        switch (i) {
            case 0:
                // Throws NullPointerException here if the binding is null, before any view is
                // touched.
                Intrinsics.checkNotNullParameter(celebrationBinding, "$binding");
                LottieAnimationView imageViewCelebrate2 = celebrationBinding.imageViewCelebrate2;
                Intrinsics.checkNotNullExpressionValue(imageViewCelebrate2, "imageViewCelebrate2");
                // The pulse starts before the fade-in on the same view, so both animations run on
                // it together.
                ViewUtils.pulse(imageViewCelebrate2, 2500L, null);
                ViewUtils.fadeIn(imageViewCelebrate2, 1500L, null, null, 6);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(celebrationBinding, "$binding");
                LottieAnimationView imageViewCelebrate3 = celebrationBinding.imageViewCelebrate3;
                Intrinsics.checkNotNullExpressionValue(imageViewCelebrate3, "imageViewCelebrate3");
                ViewUtils.pulse(imageViewCelebrate3, 1500L, null);
                ViewUtils.fadeIn(imageViewCelebrate3, 800L, null, null, 6);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(celebrationBinding, "$binding");
                LottieAnimationView imageViewCelebrate5 = celebrationBinding.imageViewCelebrate5;
                Intrinsics.checkNotNullExpressionValue(imageViewCelebrate5, "imageViewCelebrate5");
                ViewUtils.pulse(imageViewCelebrate5, 2500L, null);
                ViewUtils.fadeIn(imageViewCelebrate5, 400L, null, null, 6);
                return;
            default:
                Intrinsics.checkNotNullParameter(celebrationBinding, "$binding");
                LottieAnimationView imageViewCelebrate6 = celebrationBinding.imageViewCelebrate6;
                Intrinsics.checkNotNullExpressionValue(imageViewCelebrate6, "imageViewCelebrate6");
                ViewUtils.pulse(imageViewCelebrate6, 1000L, null);
                ViewUtils.fadeIn(imageViewCelebrate6, 400L, null, null, 6);
                return;
        }
    }
}
