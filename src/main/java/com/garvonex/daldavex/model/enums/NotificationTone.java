/*
 * Lists five notification sounds, each with a fixed string key and a display name. getToneMediaUri
 * returns the system default notification sound for TONE_1 and an android.resource Uri to a
 * bundled raw file for the other four. The resource Uris use the package name of the App instance.
 */
package com.garvonex.daldavex.model.enums;

import android.media.RingtoneManager;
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
public enum NotificationTone implements NormalizedValue {
    /**
     * TONE_1's key "default" goes with the system default sound chosen in getToneMediaUri, not
     * with a bundled file.
     */
    TONE_1("default"),
    TONE_2("echo"),
    TONE_3("percussion"),
    TONE_4("doneForYou"),
    TONE_5("eventually");

    private final String normalizedString;

    private static final EnumEntries<NotificationTone> $ENTRIES = EnumEntriesKt.enumEntries(values());


    NotificationTone(String normalizedString) {
        this.normalizedString = normalizedString;
    }

    @Override
    public String getNormalizedString() {
        return this.normalizedString;
    }

    private final Uri getUriOfResId(final int resId) {
        final Uri uri = Uri.parse("android.resource://" + App.getInstance().getPackageName() + "/" + resId);
        Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
        return uri;
    }

    public final Uri getToneMediaUri() {
        switch (this) {
            case TONE_1:
                // RingtoneManager gives a Uri that stands for the device's current default
                // notification sound. The actual sound is resolved when it is played, so it
                // follows the user's setting.
                final Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Intrinsics.checkNotNullExpressionValue(defaultUri, "getDefaultUri(...)");
                return defaultUri;

            case TONE_2:
                return getUriOfResId(R.raw.echo);

            case TONE_3:
                return getUriOfResId(R.raw.percussion);

            case TONE_4:
                return getUriOfResId(R.raw.done_for_you);

            case TONE_5:
                return getUriOfResId(R.raw.eventually);

            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Names are looked up through AppUtils.getString2 on every call. TONE_1 uses the generic
     * "default" string resource.
     */
    public final String getToneName() {
        switch (this) {
            case TONE_1:
                return AppUtils.getString2(R.string._default);

            case TONE_2:
                return AppUtils.getString2(R.string.tone_tone_echo);

            case TONE_3:
                return AppUtils.getString2(R.string.tone_percussion);

            case TONE_4:
                return AppUtils.getString2(R.string.tone_done_for_you);

            case TONE_5:
                return AppUtils.getString2(R.string.tone_eventually);

            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static EnumEntries<NotificationTone> getEntries() {
        return $ENTRIES;
    }
}
