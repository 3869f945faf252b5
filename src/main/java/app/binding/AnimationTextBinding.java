/*
 * Groups a Lottie animation view with a title TextView and a message TextView into one immutable
 * holder. Each field is assigned exactly as passed, so the two texts must be given in title,
 * message order.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimationTextBinding {
    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    public AnimationTextBinding(@NonNull LottieAnimationView animationView,
                                @NonNull TextView titleText,
                                @NonNull TextView messageText) {
        this.animationView = animationView;
        this.titleText = titleText;
        this.messageText = messageText;
    }
}
