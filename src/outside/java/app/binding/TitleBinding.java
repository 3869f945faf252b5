/*
 * Keeps only the title TextView from a constructor that also takes a parent layout, five Lottie
 * animation views and a close-title layout. The five animations share one type, so the compiler
 * cannot check their argument order, although none of them is stored.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

public final class TitleBinding {
    @NonNull
    public final TextView titleText;

    public TitleBinding(@NonNull RelativeLayout parent,
                        @NonNull LottieAnimationView animationViewOpenEye,
                        @NonNull LottieAnimationView animationViewTextOpenEye,
                        @NonNull LottieAnimationView animationViewTextCloseEye,
                        @NonNull LottieAnimationView animationViewCloseEye,
                        @NonNull LottieAnimationView animationViewOpenOldEye,
                        @NonNull RelativeLayout layoutCloseTitle, @NonNull TextView titleText) {
        this.titleText = titleText;
    }
}
