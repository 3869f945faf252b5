/*
 * Holds the mood screen's views, each set once by the constructor into a final field. It looks
 * nothing up: the caller finds each view and passes it in, root first and then the rest in
 * alphabetical order of their names, which is also the field order. Many parameters share a type,
 * so a view passed in the wrong position compiles and binds silently to the wrong field.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.mikepenz.iconics.view.IconicsImageView;
import com.garvonex.daldavex.view.custom.DayPickerView;

/** The views of fragment_new_mood that NewMoodFragment binds, in its constructor's order. */
public final class FragmentMoodBinding {
    public final RelativeLayout root;
    public final DayPickerView dayPickerView;
    public final EditText editTextNote;
    /**
     * The two expand icons are IconicsImageView, while imageViewBack between them is a plain
     * ImageView.
     */
    public final IconicsImageView imageViewActivitiesExpand;
    public final ImageView imageViewBack;
    public final IconicsImageView imageViewFeelingsExpand;
    /**
     * Five animation views for levels 1 to 5, passed in that order; they share a type, so their
     * order rests entirely on the caller.
     */
    public final LottieAnimationView imageViewMoodLevel1;
    public final LottieAnimationView imageViewMoodLevel2;
    public final LottieAnimationView imageViewMoodLevel3;
    public final LottieAnimationView imageViewMoodLevel4;
    public final LottieAnimationView imageViewMoodLevel5;
    /**
     * Three RelativeLayouts: layoutDay, layoutRoot and layoutTime. layoutRoot is a separate field
     * from root, and neither is derived from the other.
     */
    public final RelativeLayout layoutDay;
    public final RelativeLayout layoutRoot;
    public final RelativeLayout layoutTime;
    /**
     * Two lists of the same type, activities before feelings.
     */
    public final RecyclerView recyclerViewActivities;
    public final RecyclerView recyclerViewFeelings;
    public final ScrollView scrollView;
    /**
     * Eight TextViews follow, from textViewChooseActivities to textViewTitle; a swap among them
     * compiles.
     */
    public final TextView textViewChooseActivities;
    public final TextView textViewChooseFeelings;
    public final TextView textViewDay;
    public final TextView textViewDeleteMood;
    public final TextView textViewSave;
    public final TextView textViewSelectedMood;
    public final TextView textViewTime;
    public final TextView textViewTitle;
    /**
     * Two plain Views, named for the separators below the activities and the feelings.
     */
    public final View viewSeparatorBelowActivities;
    public final View viewSeparatorBelowFeelings;

    /**
     * Twenty-seven parameters, root first; each is stored unchanged, with no null check.
     */
    public FragmentMoodBinding(RelativeLayout root, DayPickerView dayPickerView, EditText editTextNote,
            IconicsImageView imageViewActivitiesExpand, ImageView imageViewBack, IconicsImageView imageViewFeelingsExpand,
            LottieAnimationView imageViewMoodLevel1, LottieAnimationView imageViewMoodLevel2,
            LottieAnimationView imageViewMoodLevel3, LottieAnimationView imageViewMoodLevel4,
            LottieAnimationView imageViewMoodLevel5, RelativeLayout layoutDay, RelativeLayout layoutRoot,
            RelativeLayout layoutTime, RecyclerView recyclerViewActivities, RecyclerView recyclerViewFeelings,
            ScrollView scrollView, TextView textViewChooseActivities, TextView textViewChooseFeelings,
            TextView textViewDay, TextView textViewDeleteMood, TextView textViewSave, TextView textViewSelectedMood,
            TextView textViewTime, TextView textViewTitle, View viewSeparatorBelowActivities,
            View viewSeparatorBelowFeelings) {
        this.root = root;
        this.dayPickerView = dayPickerView;
        this.editTextNote = editTextNote;
        this.imageViewActivitiesExpand = imageViewActivitiesExpand;
        this.imageViewBack = imageViewBack;
        this.imageViewFeelingsExpand = imageViewFeelingsExpand;
        this.imageViewMoodLevel1 = imageViewMoodLevel1;
        this.imageViewMoodLevel2 = imageViewMoodLevel2;
        this.imageViewMoodLevel3 = imageViewMoodLevel3;
        this.imageViewMoodLevel4 = imageViewMoodLevel4;
        this.imageViewMoodLevel5 = imageViewMoodLevel5;
        this.layoutDay = layoutDay;
        this.layoutRoot = layoutRoot;
        this.layoutTime = layoutTime;
        this.recyclerViewActivities = recyclerViewActivities;
        this.recyclerViewFeelings = recyclerViewFeelings;
        this.scrollView = scrollView;
        this.textViewChooseActivities = textViewChooseActivities;
        this.textViewChooseFeelings = textViewChooseFeelings;
        this.textViewDay = textViewDay;
        this.textViewDeleteMood = textViewDeleteMood;
        this.textViewSave = textViewSave;
        this.textViewSelectedMood = textViewSelectedMood;
        this.textViewTime = textViewTime;
        this.textViewTitle = textViewTitle;
        this.viewSeparatorBelowActivities = viewSeparatorBelowActivities;
        this.viewSeparatorBelowFeelings = viewSeparatorBelowFeelings;
    }
}
