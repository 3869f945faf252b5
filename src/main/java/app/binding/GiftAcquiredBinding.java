/*
 * Holds seven view references as public final fields. The constructor sets each one once, so
 * callers can reach these views directly instead of looking them up again.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.mikepenz.iconics.view.IconicsImageView;

/** The views of fragment_gift_acquired that GiftAcquiredFragment binds. */
public final class GiftAcquiredBinding {
    public final RelativeLayout root;
    public final TextView buttonNext;
    public final TextView buttonRateTheApp;
    public final LottieAnimationView imageView5Stars;
    public final IconicsImageView imageViewSkip;
    public final RelativeLayout layoutCongratulations;
    public final RelativeLayout layoutRate;

    /**
     * Arguments are matched only by position. root, layoutCongratulations and layoutRate are all
     * RelativeLayouts, and buttonNext and buttonRateTheApp are both TextViews. Swapping two of
     * either group still compiles, and each field then holds the wrong view.
     */
    public GiftAcquiredBinding(RelativeLayout root, TextView buttonNext, TextView buttonRateTheApp,
                               LottieAnimationView imageView5Stars, IconicsImageView imageViewSkip,
                               RelativeLayout layoutCongratulations, RelativeLayout layoutRate) {
        this.root = root;
        this.buttonNext = buttonNext;
        this.buttonRateTheApp = buttonRateTheApp;
        this.imageView5Stars = imageView5Stars;
        this.imageViewSkip = imageViewSkip;
        this.layoutCongratulations = layoutCongratulations;
        this.layoutRate = layoutRate;
    }
}
