/*
 * Holds the celebration overlay's views for the code that drives it: the root layout, six numbered
 * animation views, a centre animation and a title. It looks nothing up itself; the caller passes
 * each view to the constructor.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

/** Views of layout_celebrate_when_complete_task, the celebration over the screen. */
public final class CelebrationBinding {
    public final RelativeLayout root;
    /**
     * Six animation views numbered 1 to 6; which animation each plays is set by the code that
     * fills them.
     */
    public final LottieAnimationView imageViewCelebrate1;
    public final LottieAnimationView imageViewCelebrate2;
    public final LottieAnimationView imageViewCelebrate3;
    public final LottieAnimationView imageViewCelebrate4;
    public final LottieAnimationView imageViewCelebrate5;
    public final LottieAnimationView imageViewCelebrate6;
    /**
     * The centre animation; CelebrationCompositionListener sets its composition and pulses it for
     * the celebration's delay.
     */
    public final LottieAnimationView imageViewWellDone;
    public final TextView textViewCongratsTitle;

    /**
     * Each argument is stored as given, with no null check.
     */
    public CelebrationBinding(RelativeLayout root, LottieAnimationView imageViewCelebrate1, LottieAnimationView imageViewCelebrate2,
            LottieAnimationView imageViewCelebrate3, LottieAnimationView imageViewCelebrate4, LottieAnimationView imageViewCelebrate5,
            LottieAnimationView imageViewCelebrate6, LottieAnimationView imageViewWellDone, TextView textViewCongratsTitle) {
        this.root = root;
        this.imageViewCelebrate1 = imageViewCelebrate1;
        this.imageViewCelebrate2 = imageViewCelebrate2;
        this.imageViewCelebrate3 = imageViewCelebrate3;
        this.imageViewCelebrate4 = imageViewCelebrate4;
        this.imageViewCelebrate5 = imageViewCelebrate5;
        this.imageViewCelebrate6 = imageViewCelebrate6;
        this.imageViewWellDone = imageViewWellDone;
        this.textViewCongratsTitle = textViewCongratsTitle;
    }
}
