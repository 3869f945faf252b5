/*
 * Turns a loaded Lottie animation into an image on screen. The animation loader calls onResult
 * with the composition, and the switch on kind decides how argument and owner are cast. A fresh
 * LottieDrawable is then built from the composition, given the mouth colour filter when the
 * template is LEVEL_3, and set on the chosen image view. All three fields are fixed at
 * construction, so one instance always serves the same target.
 */
package app.model;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;
import com.garvonex.daldavex.model.data.MoodTemplate;

import app.calc.Mood;
import app.calendar.MoodTemplateUtils;
import app.binding.StatsFragmentBinding;
import com.garvonex.daldavex.view.fragment.AllStatsFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * This callback is shared by two chart targets. Kind 0 draws on a mood row and any other kind
 * draws on the stats fragment's happiness indicator. argument and owner must have the types that kind
 * casts to.
 */
public final class ChartResultListener implements LottieListener<LottieComposition> {
    /**
     * Picks the branch in onResult: 0 takes the mood-row path, and every other value, for example
     * 1 or 7, takes the default path.
     */
    public final int kind;
    public final Object argument;
    public final Object owner;

    public ChartResultListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.argument = obj;
        this.owner = obj2;
    }

    @Override
    public final void onResult(LottieComposition obj) {
        int i = this.kind;
        Object obj2 = this.owner;
        Object obj3 = this.argument;
        switch (i) {
            case 0:
                Mood mood = (Mood) obj3;
                TemplateViewHolder templateViewHolder = (TemplateViewHolder) obj2;
                LottieComposition chartResult = obj;
                // A null argument or owner throws here, before any drawable is built, with the
                // given name in the message.
                Intrinsics.checkNotNullParameter(mood, "$mood");
                Intrinsics.checkNotNullParameter(templateViewHolder, "this$0");
                // A new drawable is built for each result, so each image view gets its own
                // instance to play.
                LottieDrawable chartDrawable = new LottieDrawable();
                chartDrawable.setComposition(chartResult);
                // Only LEVEL_3 gets the extra colour filter; other templates show the composition
                // unfiltered.
                if (mood.moodTemplate == MoodTemplate.LEVEL_3) {
                    MoodTemplateUtils.addMouthColorFilter(chartDrawable);
                }
                templateViewHolder.binding.imageViewMood.setImageDrawable(chartDrawable);
                return;
            default:
                MoodTemplate moodTemplate = (MoodTemplate) obj3;
                AllStatsFragment allStatsFragment = (AllStatsFragment) obj2;
                LottieComposition chartResult2 = obj;
                Intrinsics.checkNotNullParameter(moodTemplate, "$moodTemplate");
                Intrinsics.checkNotNullParameter(allStatsFragment, "this$0");
                LottieDrawable chartDrawable2 = new LottieDrawable();
                chartDrawable2.setComposition(chartResult2);

                if (moodTemplate == MoodTemplate.LEVEL_3) {
                    MoodTemplateUtils.addMouthColorFilter(chartDrawable2);
                }

                StatsFragmentBinding statsFragmentBinding = allStatsFragment.binding;
                // A null binding is not skipped: it raises an uninitialized-property error naming
                // "binding".
                if (statsFragmentBinding != null) {
                    statsFragmentBinding.imageViewHappinessIndicator.setImageDrawable(chartDrawable2);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

        }
    }
}
