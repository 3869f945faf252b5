package app.calendar;

import com.airbnb.lottie.LottieAnimationView;
import com.garvonex.daldavex.model.data.MoodTemplate;

public final class MoodTemplateUtils {

    /**
     * The first template whose id matches wins. An unknown id falls back to LEVEL_3 instead of
     * null, so callers always get a template.
     */
    public static MoodTemplate findMoodTemplate(int scoreTemplateId) {
        MoodTemplate template = null;
        MoodTemplate[] templates = MoodTemplate.values();
        int length = templates.length;

        for(int i = 0; i < length; ++i) {
            MoodTemplate iteratingTemplate = templates[i];
            if (iteratingTemplate.getId() == scoreTemplateId) {
                template = iteratingTemplate;
                break;
            }
        }

        if (template == null) {
            template = MoodTemplate.LEVEL_3;
        }

        return template;
    }
    
    // Sets the animated property of every "mouth" layer to 0
    public static void addMouthColorFilter(LottieAnimationView lottieView) {
        lottieView.c(new x2.e_2("mouth", "**"), s2.x_2.d, new e.c_2(Integer.valueOf(0)));
    }

    /**
     * Same override as the view overload, applied to a drawable; keep the two in step.
     */
    public static void addMouthColorFilter(s2.u_2 drawable) {
        drawable.a(new x2.e_2("mouth", "**"), s2.x_2.d, new e.c_2(Integer.valueOf(0)));
    }
}
