/*
 * Holds the sixty-two views of the new-task screen as public final fields. Each field is assigned
 * once in the constructor from the argument at the same position. Apart from root, which comes
 * first, fields and parameters are listed alphabetically by name, and this also groups most views
 * of a kind together. A new view must be added in that order to the field list, the parameter list
 * and the assignments, and every caller must insert its argument at the matching position.
 */
package app.binding;

import com.garvonex.daldavex.view.custom.DayPickerView;
import android.widget.EditText;
import com.google.android.flexbox.FlexboxLayout;
import com.mikepenz.iconics.view.IconicsImageView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.RelativeLayout;
import com.garvonex.daldavex.view.custom.RemindersView;
import android.widget.ScrollView;
import android.widget.Space;
import androidx.appcompat.widget.SwitchCompat;
import com.garvonex.daldavex.view.custom.TaskUnitPickerView;
import android.widget.TextView;
import android.view.View;

import androidx.annotation.NonNull;

/** The views of fragment_new_task, in the order that NewTaskFragment hands them over. */
public final class NewTaskBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final DayPickerView dayPickerView;
    /**
     * editTextDummyHidden, editTextGoal and editTextName are consecutive EditText parameters.
     * Giving them in another order still compiles, and editTextName then holds whichever EditText
     * the caller passed fifth.
     */
    @NonNull
    public final EditText editTextDummyHidden;
    @NonNull
    public final EditText editTextGoal;
    @NonNull
    public final EditText editTextName;
    /**
     * imageViewBack is declared only as ImageView, while the next four fields are
     * IconicsImageViews. imageViewCalendar and imageViewStartingDayCalendar sit apart in the
     * order, and the compiler does not catch a mix-up between them.
     */
    @NonNull
    public final ImageView imageViewBack;
    @NonNull
    public final IconicsImageView imageViewCalendar;
    @NonNull
    public final IconicsImageView imageViewColor;
    @NonNull
    public final IconicsImageView imageViewIcon;
    @NonNull
    public final IconicsImageView imageViewStartingDayCalendar;
    /**
     * layoutColors is the only FlexboxLayout in this class, so its position is checked by type.
     */
    @NonNull
    public final FlexboxLayout layoutColors;
    /**
     * From layoutDailyRepetition through layoutWeeklyRepetitionItemsHolder, RelativeLayout and
     * LinearLayout parameters alternate with no fixed pattern, because the order follows names
     * rather than types. A caller should copy the order from the constructor instead of grouping
     * views by type.
     */
    @NonNull
    public final RelativeLayout layoutDailyRepetition;
    @NonNull
    public final LinearLayout layoutDaysHolder;
    @NonNull
    public final RelativeLayout layoutGoalUnit;
    @NonNull
    public final RelativeLayout layoutMonthlyRepetition;
    @NonNull
    public final LinearLayout layoutMonthlyRepetitionItemsHolder;
    @NonNull
    public final RelativeLayout layoutOneTimeInternal;
    @NonNull
    public final RelativeLayout layoutOneTimeRepetition;
    @NonNull
    public final RelativeLayout layoutScrollViewContent;
    @NonNull
    public final RelativeLayout layoutStartingDay;
    @NonNull
    public final RelativeLayout layoutStartingDayInternal;
    /**
     * layoutTimeReminders is typed as RemindersView, although its name places it among the layout
     * fields. Passing a plain RelativeLayout here does not compile.
     */
    @NonNull
    public final RemindersView layoutTimeReminders;
    @NonNull
    public final RelativeLayout layoutWeeklyRepetition;
    @NonNull
    public final LinearLayout layoutWeeklyRepetitionItemsHolder;
    /**
     * recyclerViewIcons and scrollView are the only views of their types here, so the compiler
     * checks their positions.
     */
    @NonNull
    public final RecyclerView recyclerViewIcons;
    @NonNull
    public final ScrollView scrollView;
    /**
     * spaceBetweenDailyAndWeekly, spaceBetweenGoalValueAndUnit and spaceBetweenPartOfTimes are
     * interchangeable Space parameters. Only their order keeps each field tied to its view.
     */
    @NonNull
    public final Space spaceBetweenDailyAndWeekly;
    @NonNull
    public final Space spaceBetweenGoalValueAndUnit;
    @NonNull
    public final Space spaceBetweenPartOfTimes;
    /**
     * switchCompatSetGoal is the single SwitchCompat, so it cannot be swapped with another
     * argument without a compile error.
     */
    @NonNull
    public final SwitchCompat switchCompatSetGoal;
    @NonNull
    public final TaskUnitPickerView taskUnitPickerView;
    /**
     * The twenty-five TextView fields from textViewAfternoon to textViewXDaysAWeek form one
     * unbroken run of same-typed parameters, the longest in the class. Two arguments swapped
     * anywhere in this run still compile, for example textViewWeekly and textViewWillDoItOn.
     * Because the sort is by spelling, textViewMonthly sits between textViewIcon and
     * textViewMorning.
     */
    @NonNull
    public final TextView textViewAfternoon;
    @NonNull
    public final TextView textViewAnyTime;
    @NonNull
    public final TextView textViewColor;
    @NonNull
    public final TextView textViewDaily;
    @NonNull
    public final TextView textViewEvening;
    @NonNull
    public final TextView textViewIcon;
    @NonNull
    public final TextView textViewMonthly;
    @NonNull
    public final TextView textViewMorning;
    @NonNull
    public final TextView textViewOnTheseDays;
    @NonNull
    public final TextView textViewOneTime;
    @NonNull
    public final TextView textViewReminder;
    @NonNull
    public final TextView textViewRepeatHabit;
    @NonNull
    public final TextView textViewRepetitionUnit;
    @NonNull
    public final TextView textViewSave;
    @NonNull
    public final TextView textViewSelectedDate;
    @NonNull
    public final TextView textViewSetGoal;
    @NonNull
    public final TextView textViewSetGoalDescription;
    @NonNull
    public final TextView textViewStartingDay;
    @NonNull
    public final TextView textViewTitle;
    @NonNull
    public final TextView textViewWeekly;
    @NonNull
    public final TextView textViewWillDoItOn;
    @NonNull
    public final TextView textViewWillDoItThisTimeOnDay;
    @NonNull
    public final TextView textViewWillStartOn;
    @NonNull
    public final TextView textViewXDaysAMonth;
    @NonNull
    public final TextView textViewXDaysAWeek;
    /**
     * The six separators are typed only as View, so any view at all is accepted in these
     * positions. viewSeparator1 to viewSeparator6 are matched to their arguments purely by
     * position.
     */
    @NonNull
    public final View viewSeparator1;
    @NonNull
    public final View viewSeparator2;
    @NonNull
    public final View viewSeparator3;
    @NonNull
    public final View viewSeparator4;
    @NonNull
    public final View viewSeparator5;
    @NonNull
    public final View viewSeparator6;

    /**
     * Takes one argument per field, in the field order above. With sixty-two positional
     * parameters, the compiler's count check catches a missing view but not two same-typed views
     * given in each other's place.
     */
    public NewTaskBinding(@NonNull RelativeLayout root,
            @NonNull DayPickerView dayPickerView,
            @NonNull EditText editTextDummyHidden,
            @NonNull EditText editTextGoal,
            @NonNull EditText editTextName,
            @NonNull ImageView imageViewBack,
            @NonNull IconicsImageView imageViewCalendar,
            @NonNull IconicsImageView imageViewColor,
            @NonNull IconicsImageView imageViewIcon,
            @NonNull IconicsImageView imageViewStartingDayCalendar,
            @NonNull FlexboxLayout layoutColors,
            @NonNull RelativeLayout layoutDailyRepetition,
            @NonNull LinearLayout layoutDaysHolder,
            @NonNull RelativeLayout layoutGoalUnit,
            @NonNull RelativeLayout layoutMonthlyRepetition,
            @NonNull LinearLayout layoutMonthlyRepetitionItemsHolder,
            @NonNull RelativeLayout layoutOneTimeInternal,
            @NonNull RelativeLayout layoutOneTimeRepetition,
            @NonNull RelativeLayout layoutScrollViewContent,
            @NonNull RelativeLayout layoutStartingDay,
            @NonNull RelativeLayout layoutStartingDayInternal,
            @NonNull RemindersView layoutTimeReminders,
            @NonNull RelativeLayout layoutWeeklyRepetition,
            @NonNull LinearLayout layoutWeeklyRepetitionItemsHolder,
            @NonNull RecyclerView recyclerViewIcons,
            @NonNull ScrollView scrollView,
            @NonNull Space spaceBetweenDailyAndWeekly,
            @NonNull Space spaceBetweenGoalValueAndUnit,
            @NonNull Space spaceBetweenPartOfTimes,
            @NonNull SwitchCompat switchCompatSetGoal,
            @NonNull TaskUnitPickerView taskUnitPickerView,
            @NonNull TextView textViewAfternoon,
            @NonNull TextView textViewAnyTime,
            @NonNull TextView textViewColor,
            @NonNull TextView textViewDaily,
            @NonNull TextView textViewEvening,
            @NonNull TextView textViewIcon,
            @NonNull TextView textViewMonthly,
            @NonNull TextView textViewMorning,
            @NonNull TextView textViewOnTheseDays,
            @NonNull TextView textViewOneTime,
            @NonNull TextView textViewReminder,
            @NonNull TextView textViewRepeatHabit,
            @NonNull TextView textViewRepetitionUnit,
            @NonNull TextView textViewSave,
            @NonNull TextView textViewSelectedDate,
            @NonNull TextView textViewSetGoal,
            @NonNull TextView textViewSetGoalDescription,
            @NonNull TextView textViewStartingDay,
            @NonNull TextView textViewTitle,
            @NonNull TextView textViewWeekly,
            @NonNull TextView textViewWillDoItOn,
            @NonNull TextView textViewWillDoItThisTimeOnDay,
            @NonNull TextView textViewWillStartOn,
            @NonNull TextView textViewXDaysAMonth,
            @NonNull TextView textViewXDaysAWeek,
            @NonNull View viewSeparator1,
            @NonNull View viewSeparator2,
            @NonNull View viewSeparator3,
            @NonNull View viewSeparator4,
            @NonNull View viewSeparator5,
            @NonNull View viewSeparator6) {
        // The assignments mirror the parameter list one to one. Because every field is final, this
        // is the only place each one can be written, and a new field left without an assignment
        // here is a compile error.
        this.root = root;
        this.dayPickerView = dayPickerView;
        this.editTextDummyHidden = editTextDummyHidden;
        this.editTextGoal = editTextGoal;
        this.editTextName = editTextName;
        this.imageViewBack = imageViewBack;
        this.imageViewCalendar = imageViewCalendar;
        this.imageViewColor = imageViewColor;
        this.imageViewIcon = imageViewIcon;
        this.imageViewStartingDayCalendar = imageViewStartingDayCalendar;
        this.layoutColors = layoutColors;
        this.layoutDailyRepetition = layoutDailyRepetition;
        this.layoutDaysHolder = layoutDaysHolder;
        this.layoutGoalUnit = layoutGoalUnit;
        this.layoutMonthlyRepetition = layoutMonthlyRepetition;
        this.layoutMonthlyRepetitionItemsHolder = layoutMonthlyRepetitionItemsHolder;
        this.layoutOneTimeInternal = layoutOneTimeInternal;
        this.layoutOneTimeRepetition = layoutOneTimeRepetition;
        this.layoutScrollViewContent = layoutScrollViewContent;
        this.layoutStartingDay = layoutStartingDay;
        this.layoutStartingDayInternal = layoutStartingDayInternal;
        this.layoutTimeReminders = layoutTimeReminders;
        this.layoutWeeklyRepetition = layoutWeeklyRepetition;
        this.layoutWeeklyRepetitionItemsHolder = layoutWeeklyRepetitionItemsHolder;
        this.recyclerViewIcons = recyclerViewIcons;
        this.scrollView = scrollView;
        this.spaceBetweenDailyAndWeekly = spaceBetweenDailyAndWeekly;
        this.spaceBetweenGoalValueAndUnit = spaceBetweenGoalValueAndUnit;
        this.spaceBetweenPartOfTimes = spaceBetweenPartOfTimes;
        this.switchCompatSetGoal = switchCompatSetGoal;
        this.taskUnitPickerView = taskUnitPickerView;
        this.textViewAfternoon = textViewAfternoon;
        this.textViewAnyTime = textViewAnyTime;
        this.textViewColor = textViewColor;
        this.textViewDaily = textViewDaily;
        this.textViewEvening = textViewEvening;
        this.textViewIcon = textViewIcon;
        this.textViewMonthly = textViewMonthly;
        this.textViewMorning = textViewMorning;
        this.textViewOnTheseDays = textViewOnTheseDays;
        this.textViewOneTime = textViewOneTime;
        this.textViewReminder = textViewReminder;
        this.textViewRepeatHabit = textViewRepeatHabit;
        this.textViewRepetitionUnit = textViewRepetitionUnit;
        this.textViewSave = textViewSave;
        this.textViewSelectedDate = textViewSelectedDate;
        this.textViewSetGoal = textViewSetGoal;
        this.textViewSetGoalDescription = textViewSetGoalDescription;
        this.textViewStartingDay = textViewStartingDay;
        this.textViewTitle = textViewTitle;
        this.textViewWeekly = textViewWeekly;
        this.textViewWillDoItOn = textViewWillDoItOn;
        this.textViewWillDoItThisTimeOnDay = textViewWillDoItThisTimeOnDay;
        this.textViewWillStartOn = textViewWillStartOn;
        this.textViewXDaysAMonth = textViewXDaysAMonth;
        this.textViewXDaysAWeek = textViewXDaysAWeek;
        this.viewSeparator1 = viewSeparator1;
        this.viewSeparator2 = viewSeparator2;
        this.viewSeparator3 = viewSeparator3;
        this.viewSeparator4 = viewSeparator4;
        this.viewSeparator5 = viewSeparator5;
        this.viewSeparator6 = viewSeparator6;
    }
}
