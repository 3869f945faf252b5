/*
 * Defines five looping background tracks. Each stores a string key and a recommended volume, and
 * switches map it to a raw resource and a display name. getMusicFileMediaUri passes the raw id
 * from getResRawId to getUriOfResId to form an android.resource Uri that players can open.
 * getEntries returns one list built at class load.
 */
package com.garvonex.daldavex.model.enums;

import android.net.Uri;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import com.garvonex.daldavex.R;

import kotlin.NoWhenBranchMatchedException;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import app.ui.resources.AppUtils;

import normalization.NormalizedValue;

import com.garvonex.daldavex.app.App;

@Keep
public enum BackgroundMusic implements NormalizedValue {
    /**
     * Every track currently declares the same recommended volume, 0.1f. The first argument is the
     * key that getNormalizedString returns.
     */
    MUSIC_1(
            "music_1",
            0.1f
    ),

    MUSIC_2(
            "music_2",
            0.1f
    ),

    MUSIC_3(
            "music_3",
            0.1f
    ),

    MUSIC_4(
            "music_4",
            0.1f
    ),

    MUSIC_5(
            "music_5",
            0.1f
    );

    private final String normalizedString;

    private final float recommendedVolume;

    private static final EnumEntries<BackgroundMusic> $ENTRIES = EnumEntriesKt.enumEntries(values());


    BackgroundMusic(String normalizedString, float recommendedVolume) {
        this.normalizedString = normalizedString;
        this.recommendedVolume = recommendedVolume;
    }

    @Override
    public String getNormalizedString() {
        return this.normalizedString;
    }

    public final float getRecommendedVolume() {
        return this.recommendedVolume;
    }

    private Uri getUriOfResId(final int resId) {
        final Uri uri = Uri.parse("android.resource://" + App.getInstance().getPackageName() + "/" + resId);
        // Throws if Uri.parse returned null.
        Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
        return uri;
    }

    /**
     * A constant added without a case here makes this call throw, and so does
     * getMusicFileMediaUri, which depends on it.
     */
    public final int getResRawId() {
        switch (this) {
            case MUSIC_1:
                return R.raw.rainforest_loopable;

            case MUSIC_2:
                return R.raw.sunset_chill_loop;

            case MUSIC_3:
                return R.raw.yoga_loop;

            case MUSIC_4:
                return R.raw.the_soundscape_loop;

            case MUSIC_5:
                return R.raw.motivational_sport_loop;

            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final Uri getMusicFileMediaUri() {
        return getUriOfResId(getResRawId());
    }

    /**
     * The display name is looked up through AppUtils.getString2 on every call, one string resource
     * per track.
     */
    public final String getMusicName() {
        switch (this) {
            case MUSIC_1:
                return AppUtils.getString2(R.string.background_music_1);

            case MUSIC_2:
                return AppUtils.getString2(R.string.background_music_2);

            case MUSIC_3:
                return AppUtils.getString2(R.string.background_music_3);

            case MUSIC_4:
                return AppUtils.getString2(R.string.background_music_4);

            case MUSIC_5:
                return AppUtils.getString2(R.string.background_music_5);

            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static EnumEntries<BackgroundMusic> getEntries() {
        return $ENTRIES;
    }
}
