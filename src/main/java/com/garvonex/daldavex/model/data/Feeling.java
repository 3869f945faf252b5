/*
 * Each feeling carries a lowercase normalized string, an emoji and a string resource for its
 * label, and getNameWithEmoji joins the emoji with the looked-up label. The two color methods
 * ignore which feeling they are called on and resolve fixed theme attributes from the given
 * activity. As a result, every feeling shares one pair of selected colors.
 */
package com.garvonex.daldavex.model.data;

import android.app.Activity;

import androidx.annotation.Keep;

import com.garvonex.daldavex.R;


import kotlin.enums.EnumEntries;

import normalization.NormalizedValue;

import app.ui.resources.AppUtils;

import kotlin.enums.EnumEntriesKt;


@Keep
public enum Feeling implements NormalizedValue {
    /**
     * Declaration order is the order that values() and getEntries return, so it sets the order of
     * any list built from them.
     */
    EXCITED("excited", "🤩", R.string.emoji_face_excited),
    LAUGHING("laughing", "😂", R.string.emoji_face_laughing),
    HAPPY("happy", "😀", R.string.emoji_face_happy),
    IN_LOVE("in_love", "🥰", R.string.emoji_face_in_love),
    HAPPY_SWEAT("happy_sweat", "😅", R.string.emoji_face_happy_sweet),
    PROUD("proud", "😎", R.string.emoji_face_proud),
    HUG("hug", "🤗", R.string.emoji_face_hug),
    CALM("calm", "😌", R.string.emoji_face_calm),
    HUNGRY("hungry", "😋", R.string.emoji_face_hungry),
    SILLY("silly", "😛", R.string.emoji_face_silly),
    NERVOUS("nervous", "😬", R.string.emoji_face_nervous),
    UNIMPRESSED("unimpressed", "😒", R.string.emoji_face_unimpressed),
    SURPRISED("surprised", "😮", R.string.emoji_face_surprised),
    EMBARRASSED("embarrassed", "😳", R.string.emoji_face_embarrassed),
    CONFUSED("confused", "😕", R.string.emoji_face_confused),
    SLEEPY("sleepy", "😪", R.string.emoji_face_sleepy),
    ANXIOUS("anxious", "😰", R.string.emoji_face_anxious),
    SAD("sad", "😔", R.string.emoji_face_sad),
    FROWNING("frowning", "☹️", R.string.emoji_face_frowning),
    ANGRY("angry", "😠", R.string.emoji_face_angry),
    MAD("mad", "😡", R.string.emoji_face_mad),
    CURSING("cursing", "🤬", R.string.emoji_face_cursing),
    MIND_BLOWN("mind_blown", "🤯", R.string.emoji_face_mind_blown),
    EXHAUSTED("exhausted", "😫", R.string.emoji_face_exhausted),
    CRYING("crying", "😭", R.string.emoji_face_crying),
    INJURED("injured", "🤕", R.string.emoji_face_injured),
    SICK("sick", "🤒", R.string.emoji_face_sick),
    COLD("cold", "🥶", R.string.emoji_face_cold);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());


    private final String normalizedString;
    private final String unicode;
    private final int stringResId;

    /**
     * The first argument is stored as the normalized string that getNormalizedString returns.
     */
    Feeling(String serverValue, String unicode, int stringResId) {
        this.normalizedString = serverValue;
        this.unicode = unicode;
        this.stringResId = stringResId;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getUnicode() {
        return unicode;
    }

    public final String getNameWithEmoji() {
        // For example, HAPPY gives the emoji "😀", a space, and then the text that
        // AppUtils.getString2 returns for R.string.emoji_face_happy.
        return unicode + " " + AppUtils.getString2(stringResId);
    }

    @Override
    public String getNormalizedString() {
        return normalizedString;
    }

    /**
     * Needs an Activity because the color comes from that activity's theme attribute
     * feeling_selected_text; the result is the same for every constant.
     */
    public final int textColor(Activity activity) {
        return AppUtils.getActivityThemeColor(activity, R.attr.feeling_selected_text);
    }

    public final int color(Activity activity) {
        return AppUtils.getActivityThemeColor(activity, R.attr.feeling_selected);
    }
}
