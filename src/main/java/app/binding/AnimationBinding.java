/*
 * Keeps a single Lottie animation view out of the five views passed to the constructor. The
 * parent, both texts and the preview animation are taken as arguments, but only animationView
 * becomes a field.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimationBinding {
    @NonNull
    public final LottieAnimationView animationView;

    public AnimationBinding(@NonNull RelativeLayout parent,
                            @NonNull TextView startText,
                            @NonNull LottieAnimationView previewAnimationView,
                            @NonNull LottieAnimationView animationView,
                            @NonNull TextView endText) {
        this.animationView = animationView;
    }
}
