/*
 * Looks up a mood template by id, falling back to a default when no id matches, and hides the
 * mouth layers of a Lottie animation on either a view or a drawable.
 */
package app.calendar;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.garvonex.daldavex.model.data.MoodTemplate;

public final class MoodTemplateUtils {

    public static MoodTemplate findMoodTemplate(int scoreTemplateId) {
        MoodTemplate template = null;
        MoodTemplate[] templates = MoodTemplate.values();
        int length = templates.length;

        // The scan goes through all enum constants and stops at the first whose id matches, so if
        // two constants share an id the earlier one wins.
        for(int i = 0; i < length; ++i) {
            MoodTemplate iteratingTemplate = templates[i];
            if (iteratingTemplate.getId() == scoreTemplateId) {
                template = iteratingTemplate;
                break;
            }
        }

        // When no constant has a matching id, the result is LEVEL_3 rather than null.
        if (template == null) {
            template = MoodTemplate.LEVEL_3;
        }

        return template;
    }
    
    // Sets the animated property of every "mouth" layer to 0
    public static void addMouthColorFilter(LottieAnimationView lottieView) {
        // The "**" segment matches every layer nested at any depth under "mouth", and an opacity
        // of 0 makes them invisible.
        lottieView.addValueCallback(new KeyPath("mouth", "**"), LottieProperty.OPACITY, new LottieValueCallback<>(Integer.valueOf(0)));
    }

    public static void addMouthColorFilter(LottieDrawable drawable) {
        drawable.addValueCallback(new KeyPath("mouth", "**"), LottieProperty.OPACITY, new LottieValueCallback<>(Integer.valueOf(0)));
    }
}
