/*
 * Pairs a mood activity with its selected flag as one adapter item, with value equality and
 * hashing over both fields.
 */
package app.model;

import com.garvonex.daldavex.model.data.MoodActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MoodActivityItem {
    public final MoodActivity moodActivity;
    public final boolean selected;

    public MoodActivityItem(MoodActivity moodActivity, boolean selected) {
        // A null activity fails here, which is why hashCode can call moodActivity.hashCode()
        // without a check.
        Intrinsics.checkNotNullParameter(moodActivity, "moodActivity");
        this.moodActivity = moodActivity;
        this.selected = selected;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MoodActivityItem)) {
            return false;
        }
        MoodActivityItem moodActivityItem = (MoodActivityItem) other;
        // The activities are compared with !=, that is, by identity and not by equals.
        if (this.moodActivity != moodActivityItem.moodActivity) {
            return false;
        }
        return this.selected == moodActivityItem.selected;
    }

    @Override
    public final int hashCode() {
        // Example: an activity hash of 5 with selected true gives 5 * 31 + 1 = 156, and with
        // selected false gives 155.
        int result = this.moodActivity.hashCode() * 31;
        boolean isSelected = this.selected;
        int selectedValue = isSelected ? 1 : 0;
        if (isSelected) {
            selectedValue = 1;
        }
        return result + selectedValue;
    }

    @Override
    public final String toString() {
        return "MoodActivityItem(moodActivity=" + this.moodActivity + ", selected=" + this.selected + ")";
    }
}
