/*
 * Handles a loaded Lottie composition by wrapping it in a new looping LottieDrawable, starting
 * playback, placing the drawable in the animation view of the binding captured at construction,
 * and then fading that view in.
 */
package app.backup;

import app.binding.AnimationBinding;
import app.coroutine.core.ViewUtils;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;
import kotlin.jvm.internal.Intrinsics;

public final class BindingLottieResultListener implements LottieListener {
    public final AnimationBinding binding;

    public BindingLottieResultListener(AnimationBinding animationBinding) {
        this.binding = animationBinding;
    }

    @Override // com.airbnb.lottie.LottieListener
    public final void onResult(Object obj) {
        // The listener interface is untyped, so the result is cast here; any other type would
        // throw ClassCastException.
        LottieComposition result = (LottieComposition) obj;
        AnimationBinding binding = this.binding;
        Intrinsics.checkNotNullParameter(binding, "$binding");
        LottieDrawable drawable = new LottieDrawable();
        drawable.setComposition(result);
        // -1 is LottieDrawable.INFINITE, so the animation loops without end.
        drawable.setRepeatCount(-1);
        drawable.playAnimation();
        LottieAnimationView lottieAnimationView = binding.animationView;
        lottieAnimationView.setImageDrawable(drawable);
        // Runs last, after the drawable is attached and playing, so the fade to full opacity over
        // 300 ms shows an animation that is already moving.
        ViewUtils.animateAlpha(lottieAnimationView, 1.0f, 300L);
    }
}
