/*
 * Takes a result object and shows it on binding.lottieView, with timing and entrance motion picked
 * by mode. Each case wraps the result in a new drawable object, sets it on the view, and times it
 * from startTime through AppLogger. It then starts the view's animation through ViewUtils. Modes 0
 * and 1 pass explicit frame numbers. Mode 2 and any other value only set the start time and scale
 * the view, to 0.7 or 1.3.
 */
package app.backup;

import com.airbnb.lottie.LottieAnimationView;

import app.binding.AnimationBinding;
import app.coroutine.core.ViewUtils;
import app.logging.AppLogger;

public final class AnimationResultCallback implements s2.w_2 {
    /**
     * 0, 1 and 2 each have their own case; any other value, negative ones included, takes the
     * default.
     */
    public final int mode;
    public final long startTime;
    public final AnimationBinding binding;

    /**
     * Both constructors store the same three values and differ only in parameter order, so either
     * argument order compiles.
     */
    public AnimationResultCallback(long startTime, AnimationBinding binding, int index) {
        this.mode = index;
        this.startTime = startTime;
        this.binding = binding;
    }

    @Override
    public final void onResult(Object composition) {
        long t = startTime;
        int index = mode;
        AnimationBinding binding = this.binding;
        switch (index) {
            case 0:
                s2.i_2 composition0 = (s2.i_2) composition;
                s2.u_2 drawable = new s2.u_2();
                drawable.g(composition0);
                drawable.q(-1);
                LottieAnimationView lottieAnimationView = binding.lottieView;
                lottieAnimationView.setImageDrawable(drawable);
                // Mode 0 offsets the start by 200, so a startTime of 1000 is passed as 1200, along
                // with 0, 103 and 180.
                AppLogger.animateFrames(drawable, t + 200, 0, 103, 180);
                ViewUtils.startAnimation(lottieAnimationView, 300L, null, null, 6);
                break;
            case 1:
                s2.i_2 composition1 = (s2.i_2) composition;
                s2.u_2 drawable1 = new s2.u_2();
                drawable1.g(composition1);
                drawable1.q(-1);
                LottieAnimationView lottieAnimationView1 = binding.lottieView;
                lottieAnimationView1.setImageDrawable(drawable1);
                // Mode 1 keeps startTime as given and passes 28, 165 and 165.
                AppLogger.animateFrames(drawable1, t, 28, 165, 165);
                ViewUtils.startAnimation(lottieAnimationView1, 300L, null, null, 6);
                break;
            case 2:
                s2.i_2 composition2 = (s2.i_2) composition;
                s2.u_2 drawable2 = new s2.u_2();
                drawable2.g(composition2);
                drawable2.q(-1);
                AppLogger.setStartTime(drawable2, t);
                LottieAnimationView lottieAnimationView2 = binding.lottieView;
                lottieAnimationView2.setImageDrawable(drawable2);
                // Mode 2 scales with 0.7 and passes 400 to startAnimation, where modes 0 and 1
                // pass 300.
                ViewUtils.animateScale(lottieAnimationView2, 0.7F, 300L);
                ViewUtils.startAnimation(lottieAnimationView2, 400L, null, null, 6);
                break;
            // Any mode outside 0 to 2 matches mode 2 except that it scales with 1.3.
            default:
                s2.i_2 composition3 = (s2.i_2) composition;
                s2.u_2 drawable3 = new s2.u_2();
                drawable3.g(composition3);
                drawable3.q(-1);
                AppLogger.setStartTime(drawable3, t);
                LottieAnimationView lottieAnimationView3 = binding.lottieView;
                lottieAnimationView3.setImageDrawable(drawable3);
                ViewUtils.animateScale(lottieAnimationView3, 1.3F, 300L);
                ViewUtils.startAnimation(lottieAnimationView3, 400L, null, null, 6);
        }
    }

    public AnimationResultCallback(AnimationBinding binding, long startTime, int index) {
        this.mode = index;
        this.binding = binding;
        this.startTime = startTime;
    }
}
