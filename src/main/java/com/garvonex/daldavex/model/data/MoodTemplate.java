/*
 * Models a five-step mood scale. Each constant stores a numeric id from 1 to 5, and per-constant
 * switches map it to a display string, a theme text colour, a raw drawable resource, a fixed
 * lowercase key and a happiness value. Every switch ends in a default that throws
 * NoWhenBranchMatchedException, so a new constant without a case in each switch makes that call
 * throw at runtime. getEntries hands out one list built at class load.
 */
package com.garvonex.daldavex.model.data;

import android.app.Activity;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import com.garvonex.daldavex.R;

import kotlin.NoWhenBranchMatchedException;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import app.calendar.MoodTemplateUtils;

import app.ui.resources.AppUtils;

@Keep
public enum MoodTemplate {
    /**
     * The id is stored explicitly rather than taken from ordinal(), so reordering the constants
     * does not change any id: LEVEL_1 is 1 and LEVEL_5 is 5.
     */
    LEVEL_1(1),
    LEVEL_2(2),
    LEVEL_3(3),
    LEVEL_4(4),
    LEVEL_5(5);

    private final int id;

    /**
     * Built once from values() when the class loads, so getEntries returns the same list each time
     * instead of a fresh array copy as values() does.
     */
    private static final EnumEntries<MoodTemplate> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final MoodTemplateUtils Companion = new MoodTemplateUtils();

    MoodTemplate(int id) {
        this.id = id;
    }

    public static EnumEntries<MoodTemplate> getEntries() {
        return $ENTRIES;
    }

    public final int getId() {
        return this.id;
    }

    /**
     * The text is looked up through AppUtils.getString2 on every call, using one string resource
     * per level.
     */
    public final String getMoodName() {
        switch (this) {
            case LEVEL_1:
                return AppUtils.getString2(R.string.mood_terrible);

            case LEVEL_2:
                return AppUtils.getString2(R.string.mood_bad);

            case LEVEL_3:
                return AppUtils.getString2(R.string.mood_normal);

            case LEVEL_4:
                return AppUtils.getString2(R.string.mood_good);

            case LEVEL_5:
                return AppUtils.getString2(R.string.mood_awesome);

            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Throws if activity is null. The colour comes from a theme attribute resolved against this
     * activity's theme, so the same level can give different colours under different themes.
     */
    public final int textColor(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        int colorId;
        switch (this) {
            case LEVEL_1:
                colorId = R.attr.mood_level_terrible_text_color;
                break;

            case LEVEL_2:
                colorId = R.attr.mood_level_bad_text_color;
                break;

            case LEVEL_3:
                colorId = R.attr.mood_level_normal_text_color;
                break;

            case LEVEL_4:
                colorId = R.attr.mood_level_good_text_color;
                break;

            case LEVEL_5:
                colorId = R.attr.mood_level_awesome_text_color;
                break;

            default:
                throw new NoWhenBranchMatchedException();
        }

        return AppUtils.getActivityThemeColor(activity, colorId);
    }

    public final int getDrawableResId() {
        switch (this) {
            case LEVEL_1:
                return R.raw.l_mood_l_1;

            case LEVEL_2:
                return R.raw.l_mood_l_2;

            case LEVEL_3:
                return R.raw.l_mood_l_3;

            case LEVEL_4:
                return R.raw.l_mood_l_4;

            case LEVEL_5:
                return R.raw.l_mood_l_5;

            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * These keys are fixed literals, unlike getMoodName, so they stay the same whatever string
     * resources are loaded.
     */
    public final String getNormalizedString() {
        switch (this) {
            case LEVEL_1:
                return "terrible";

            case LEVEL_2:
                return "bad";

            case LEVEL_3:
                return "normal";

            case LEVEL_4:
                return "good";

            case LEVEL_5:
                return "awesome";

            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * The values are evenly spaced as (id - 1) / 4. For example, LEVEL_4 gives (4 - 1) / 4 = 0.75,
     * and LEVEL_1 gives 0.0.
     */
    public final float happinessValue() {
        switch (this) {
            case LEVEL_1:
                return 0.0f;

            case LEVEL_2:
                return 0.25f;

            case LEVEL_3:
                return 0.5f;

            case LEVEL_4:
                return 0.75f;

            case LEVEL_5:
                return 1.0f;

            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
