/*
 * Holds the More screen's views, each stored once by the constructor in a final field; it looks
 * nothing up itself. After root, its parameters follow the alphabetical order of their names,
 * which is also the field order. Many of them share a type, so a caller that passes two same-typed
 * views in swapped positions still compiles.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import com.airbnb.lottie.LottieAnimationView;

/**
 * The fragment_settings_more views of the More screen, in the order that SettingsMoreFragment passes them.
 */
public final class FragmentSettingsMoreBinding {
    public final RelativeLayout root;
    /**
     * imageViewBack and imageViewExtraDelight are plain ImageViews; the three RelativeLayouts
     * after them make four of that type with root.
     */
    public final ImageView imageViewBack;
    public final ImageView imageViewExtraDelight;
    public final RelativeLayout layoutExtraDelight;
    public final RelativeLayout layoutSFXAfterAllHabitsCompletion;
    public final RelativeLayout layoutSFXAfterHabitCompletion;
    public final Space spaceBottom;
    /**
     * The three completed-tasks choices are animation views, not SwitchCompat, so any on or off
     * look they show comes from their animation rather than from a checked state.
     */
    public final LottieAnimationView switchCompatCompletedTasksHideThem;
    public final LottieAnimationView switchCompatCompletedTasksSeparateSection;
    public final LottieAnimationView switchCompatCompletedTasksShowThemNormally;
    /**
     * Three SwitchCompat toggles, for extra delight and the two SFX options, passed in that order.
     */
    public final SwitchCompat switchCompatExtraDelight;
    public final SwitchCompat switchCompatSFXAfterAllHabitsCompletion;
    public final SwitchCompat switchCompatSFXAfterHabitCompletion;
    /**
     * Labels for the three completed-tasks choices, in the same order as their animation views
     * above.
     */
    public final TextView textViewCompletedTasksHideThem;
    public final TextView textViewCompletedTasksSeparateSection;
    public final TextView textViewCompletedTasksShowThemNormally;

    /**
     * Sixteen parameters, each stored as given, with no null check.
     */
    public FragmentSettingsMoreBinding(RelativeLayout root, ImageView imageViewBack, ImageView imageViewExtraDelight, RelativeLayout layoutExtraDelight, RelativeLayout layoutSFXAfterAllHabitsCompletion, RelativeLayout layoutSFXAfterHabitCompletion, Space spaceBottom, LottieAnimationView switchCompatCompletedTasksHideThem, LottieAnimationView switchCompatCompletedTasksSeparateSection, LottieAnimationView switchCompatCompletedTasksShowThemNormally, SwitchCompat switchCompatExtraDelight, SwitchCompat switchCompatSFXAfterAllHabitsCompletion, SwitchCompat switchCompatSFXAfterHabitCompletion, TextView textViewCompletedTasksHideThem, TextView textViewCompletedTasksSeparateSection, TextView textViewCompletedTasksShowThemNormally) {
        this.root = root;
        this.imageViewBack = imageViewBack;
        this.imageViewExtraDelight = imageViewExtraDelight;
        this.layoutExtraDelight = layoutExtraDelight;
        this.layoutSFXAfterAllHabitsCompletion = layoutSFXAfterAllHabitsCompletion;
        this.layoutSFXAfterHabitCompletion = layoutSFXAfterHabitCompletion;
        this.spaceBottom = spaceBottom;
        this.switchCompatCompletedTasksHideThem = switchCompatCompletedTasksHideThem;
        this.switchCompatCompletedTasksSeparateSection = switchCompatCompletedTasksSeparateSection;
        this.switchCompatCompletedTasksShowThemNormally = switchCompatCompletedTasksShowThemNormally;
        this.switchCompatExtraDelight = switchCompatExtraDelight;
        this.switchCompatSFXAfterAllHabitsCompletion = switchCompatSFXAfterAllHabitsCompletion;
        this.switchCompatSFXAfterHabitCompletion = switchCompatSFXAfterHabitCompletion;
        this.textViewCompletedTasksHideThem = textViewCompletedTasksHideThem;
        this.textViewCompletedTasksSeparateSection = textViewCompletedTasksSeparateSection;
        this.textViewCompletedTasksShowThemNormally = textViewCompletedTasksShowThemNormally;
    }
}
