/*
 * Receives a loaded Lottie composition and shows it in the given LottieAnimationView through a new
 * LottieDrawable, adding a mouth color filter when type is 3.
 */
package app.menu;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;

import app.calendar.MoodTemplateUtils;

public final class MoodIconResultCallback implements LottieListener<LottieComposition> {
    public final int type;
    public final LottieAnimationView imageView;

    public MoodIconResultCallback(int type, LottieAnimationView imageView) {
        this.type = type;
        this.imageView = imageView;
    }

    @Override
    public final void onResult(LottieComposition value) {
        LottieComposition result = value;
        LottieAnimationView imageViewMoodIcon = this.imageView;
        // A fresh drawable per result means each callback replaces the view's image rather than
        // updating an existing drawable.
        LottieDrawable drawable = new LottieDrawable();
        drawable.setComposition(result);
        if (type == 3) {
            MoodTemplateUtils.addMouthColorFilter(drawable);
        }
        imageViewMoodIcon.setImageDrawable(drawable);
    }
}
