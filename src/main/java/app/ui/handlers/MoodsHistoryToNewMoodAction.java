/*
 * Navigation directions object that carries a mood template number, a mood id and a normalized day
 * id from the moods history screen to the new mood screen. getArguments packs the three values
 * into a Bundle under fixed keys, and getActionId supplies the navigation action the directions
 * belong to. equals, hashCode and toString all work from the same three fields, so two directions
 * with equal values are interchangeable.
 */
package app.ui.handlers;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.garvonex.daldavex.R;

import kotlin.jvm.internal.Intrinsics;
import app.text.TextHelpers;

public final class MoodsHistoryToNewMoodAction implements NavDirections {
    public final String dayIdNormalized;
    public final int moodTemplate;
    public final String moodId;

    public MoodsHistoryToNewMoodAction(int moodTemplate, String moodId, String dayIdNormalized) {
        this.moodTemplate = moodTemplate;
        this.moodId = moodId;
        this.dayIdNormalized = dayIdNormalized;
    }

    @Override
    public Bundle getArguments() {
        // A fresh Bundle is built on every call, so callers never share one; the string keys must
        // match the names the destination reads, and null ids are stored as null strings.
        Bundle bundle = new Bundle();
        bundle.putString("moodId", moodId);
        bundle.putInt("moodTemplate", moodTemplate);
        bundle.putString("dayIdNormalized", dayIdNormalized);
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_fragmentMoodsHistory_to_fragmentNewMood;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MoodsHistoryToNewMoodAction)) return false;

        MoodsHistoryToNewMoodAction that = (MoodsHistoryToNewMoodAction) other;

        // The int template is compared first; both ids are then compared in a null-tolerant way,
        // so two actions whose moodId is null on both sides still count as equal.
        if (moodTemplate != that.moodTemplate) return false;
        if (!Intrinsics.areEqual(moodId, that.moodId)) return false;
        return Intrinsics.areEqual(dayIdNormalized, that.dayIdNormalized);
    }

    @Override
    public int hashCode() {
        // Multiplier-31 hash where a null field adds 0, which keeps it consistent with equals
        // treating two nulls as equal; for example, template 2 with both ids null gives
        // 31*(31*2+0)+0 = 1922.
        int result = moodTemplate;
        result = 31 * result + (moodId != null ? moodId.hashCode() : 0);
        result = 31 * result + (dayIdNormalized != null ? dayIdNormalized.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ActionFragmentMoodsHistoryToFragmentNewMood(moodTemplate=");
        builder.append(moodTemplate).append(", moodId=").append(moodId).append(", dayIdNormalized=");
        return TextHelpers.appendTwoStrings(builder, dayIdNormalized, ")");
    }
}
