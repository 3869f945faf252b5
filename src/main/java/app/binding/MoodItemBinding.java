/*
 * Holds the nine views of one mood row as final fields. The constructor sets them once, so code
 * that fills a row can reach them directly.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.mikepenz.iconics.view.IconicsImageView;
import com.vanniktech.emoji.EmojiTextView;

/** The views of item_mood_in_moods, one row of the moods history. */
public final class MoodItemBinding {
    public final RelativeLayout root;
    public final LottieAnimationView imageViewMood;
    public final IconicsImageView imageViewNote;
    public final LinearLayout layoutMoodActivities;
    public final TextView textViewActivities;
    public final EmojiTextView textViewFeelings;
    public final TextView textViewMood;
    public final TextView textViewMoodDateTime;
    public final TextView textViewNote;

    /**
     * textViewActivities, textViewMood, textViewMoodDateTime and textViewNote are all plain
     * TextViews, so argument order is the only thing linking each field to its view.
     * textViewFeelings is declared as EmojiTextView, so the caller must supply that exact type.
     * Null arguments are not rejected.
     */
    public MoodItemBinding(RelativeLayout root, LottieAnimationView imageViewMood, IconicsImageView imageViewNote,
            LinearLayout layoutMoodActivities, TextView textViewActivities, EmojiTextView textViewFeelings,
            TextView textViewMood, TextView textViewMoodDateTime, TextView textViewNote) {
        this.root = root;
        this.imageViewMood = imageViewMood;
        this.imageViewNote = imageViewNote;
        this.layoutMoodActivities = layoutMoodActivities;
        this.textViewActivities = textViewActivities;
        this.textViewFeelings = textViewFeelings;
        this.textViewMood = textViewMood;
        this.textViewMoodDateTime = textViewMoodDateTime;
        this.textViewNote = textViewNote;
    }
}
