package app.menu;

import com.airbnb.lottie.LottieAnimationView;

import app.calendar.MoodTemplateUtils;

public final class MoodIconResultCallback implements s2.w_2 {
    public final int type;
    public final LottieAnimationView imageView;

    public MoodIconResultCallback(int type, LottieAnimationView imageView) {
        this.type = type;
        this.imageView = imageView;
    }

    @Override
    public final void onResult(Object value) {
        s2.i_2 result = (s2.i_2) value;
        LottieAnimationView imageViewMoodIcon = this.imageView;
        s2.u_2 drawable = new s2.u_2();
        drawable.g(result);
        // Only type 3 gets the mouth color filter. It is applied to the drawable before the
        // drawable is set on the view.
        if (type == 3) {
            MoodTemplateUtils.addMouthColorFilter(drawable);
        }
        imageViewMoodIcon.setImageDrawable(drawable);
    }
}
