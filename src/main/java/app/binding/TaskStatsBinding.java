/*
 * Holds typed references to every view of the task statistics screen, so the fragment can fill
 * them without repeated lookups. All 49 fields are public and final and are set once by the
 * constructor, which copies its arguments in declaration order and checks none of them. getRoot()
 * returns the root field. Nothing here inflates a layout, finds a view or connects one view to
 * another, so wiring such as calendar navigation or chart data lives with the users of the
 * binding.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.garvonex.daldavex.view.custom.TaskCompletionGraphView;
import com.google.android.material.appbar.AppBarLayout;
import com.mikepenz.iconics.view.IconicsImageView;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.ramijemli.percentagechartview.PercentageChartView;

/**
 * Typed references to the views of fragment_task_stats that TaskStatsFragment looks up: the header
 * (back, title, icon with the completion ring, edit, more options), the streak and start cards, the
 * month calendar with its arrows and month label, the totals and the completion graph, and the
 * stopped-habit and one-time-task notes. The root also holds views added later (layoutContainer).
 */
public final class TaskStatsBinding {
    /**
     * Returned unchanged by getRoot(). Its type matches layoutContainer's, so the two can be
     * swapped in the constructor call without a compile error.
     */
    public final CoordinatorLayout root;
    public final AppBarLayout appBarLayout;
    public final MaterialCalendarView calendarView;
    /**
     * This is a PercentageChartView from the percentagechartview library. The completion value it
     * shows is set outside this class.
     */
    public final PercentageChartView completionRateCircularView;
    /**
     * This is the only plain ImageView among the icon fields. The other eight are
     * IconicsImageView, so icon-font calls work on those but not on this one without a cast.
     */
    public final ImageView imageViewBack;
    public final IconicsImageView imageViewCalendarInfo;
    public final IconicsImageView imageViewEdit;
    public final IconicsImageView imageViewIcon;
    public final IconicsImageView imageViewIconInsideProgress;
    public final IconicsImageView imageViewMore;
    /**
     * The next and previous arrows are separate from calendarView. This binding does not make
     * tapping them change the calendar's month or textViewSelectedMonth.
     */
    public final IconicsImageView imageViewNext;
    /**
     * This field shares its name with the list row binding's field, but it is an IconicsImageView
     * here while the row binding types it as ImageView. Code shared between the two must use the
     * ImageView type.
     */
    public final IconicsImageView imageViewNotificationIcon;
    public final IconicsImageView imageViewPrevious;
    /**
     * Eleven RelativeLayout fields run from here, with layoutContainer between them. Because they
     * share a type, the constructor cannot catch a mix-up among them.
     */
    public final RelativeLayout layoutBestStreak;
    public final RelativeLayout layoutCalendar;
    public final CoordinatorLayout layoutContainer;
    public final RelativeLayout layoutCurrentStreak;
    public final RelativeLayout layoutIconWithProgress;
    public final RelativeLayout layoutOneTimeTaskInfoHolder;
    public final RelativeLayout layoutStartingDay;
    public final RelativeLayout layoutStoppedHabit;
    public final RelativeLayout layoutTaskInfo;
    public final RelativeLayout layoutTotalCompletedUnitValue;
    public final RelativeLayout layoutTotalTimesDone;
    /**
     * This is stored as a separate reference. Whatever nesting the layout has between it and the
     * total-times and best-streak cards is not reflected in this class.
     */
    public final RelativeLayout layoutTotalTimesDoneBestStreakWrapper;
    public final NestedScrollView scrollView;
    public final TaskCompletionGraphView taskCompletionGraphView;
    /**
     * Twenty-two TextView fields follow, grouped by shared name prefixes. Each streak has a value
     * and a unit, and the current streak also has a second description. The starting day and the
     * total completed unit value each have a value, a unit and two descriptions, and total times
     * done has a single value.
     */
    public final TextView textViewBestStreakValue;
    public final TextView textViewBestStreakValueUnit;
    public final TextView textViewCurrentStreakDescription2;
    public final TextView textViewCurrentStreakUnit;
    public final TextView textViewCurrentStreakValue;
    public final TextView textViewHabitIsStoppedDescription;
    public final TextView textViewOneTimeTaskDescription;
    public final TextView textViewOneTimeTaskName;
    public final TextView textViewReminders;
    public final TextView textViewSelectedMonth;
    public final TextView textViewStartingDayDescription;
    public final TextView textViewStartingDayDescription2;
    public final TextView textViewStartingDayValue;
    public final TextView textViewStartingDaysUnit;
    /**
     * textViewTaskTitle, textViewTaskRepetition and textViewReminders also exist under the same
     * names in the habit-list row binding, where they are also typed TextView.
     */
    public final TextView textViewTaskRepetition;
    public final TextView textViewTaskTitle;
    public final TextView textViewTitle;
    public final TextView textViewTotalCompletedUnitValueDescription;
    public final TextView textViewTotalCompletedUnitValueDescription2;
    public final TextView textViewTotalCompletedUnitValueUnit;
    public final TextView textViewTotalCompletedUnitValueValue;
    public final TextView textViewTotalTimesDoneValue;

    /**
     * Takes the 49 views in the same order as the fields, which are sorted by name after root.
     * Twenty-two adjacent TextView parameters mean a swapped pair still compiles, so edit the call
     * site against this list.
     */
    public TaskStatsBinding(CoordinatorLayout root,
            AppBarLayout appBarLayout,
            MaterialCalendarView calendarView,
            PercentageChartView completionRateCircularView,
            ImageView imageViewBack,
            IconicsImageView imageViewCalendarInfo,
            IconicsImageView imageViewEdit,
            IconicsImageView imageViewIcon,
            IconicsImageView imageViewIconInsideProgress,
            IconicsImageView imageViewMore,
            IconicsImageView imageViewNext,
            IconicsImageView imageViewNotificationIcon,
            IconicsImageView imageViewPrevious,
            RelativeLayout layoutBestStreak,
            RelativeLayout layoutCalendar,
            CoordinatorLayout layoutContainer,
            RelativeLayout layoutCurrentStreak,
            RelativeLayout layoutIconWithProgress,
            RelativeLayout layoutOneTimeTaskInfoHolder,
            RelativeLayout layoutStartingDay,
            RelativeLayout layoutStoppedHabit,
            RelativeLayout layoutTaskInfo,
            RelativeLayout layoutTotalCompletedUnitValue,
            RelativeLayout layoutTotalTimesDone,
            RelativeLayout layoutTotalTimesDoneBestStreakWrapper,
            NestedScrollView scrollView,
            TaskCompletionGraphView taskCompletionGraphView,
            TextView textViewBestStreakValue,
            TextView textViewBestStreakValueUnit,
            TextView textViewCurrentStreakDescription2,
            TextView textViewCurrentStreakUnit,
            TextView textViewCurrentStreakValue,
            TextView textViewHabitIsStoppedDescription,
            TextView textViewOneTimeTaskDescription,
            TextView textViewOneTimeTaskName,
            TextView textViewReminders,
            TextView textViewSelectedMonth,
            TextView textViewStartingDayDescription,
            TextView textViewStartingDayDescription2,
            TextView textViewStartingDayValue,
            TextView textViewStartingDaysUnit,
            TextView textViewTaskRepetition,
            TextView textViewTaskTitle,
            TextView textViewTitle,
            TextView textViewTotalCompletedUnitValueDescription,
            TextView textViewTotalCompletedUnitValueDescription2,
            TextView textViewTotalCompletedUnitValueUnit,
            TextView textViewTotalCompletedUnitValueValue,
            TextView textViewTotalTimesDoneValue) {
        // Stores each argument as is. A null argument leaves its field null, and nothing is copied
        // or validated.
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.calendarView = calendarView;
        this.completionRateCircularView = completionRateCircularView;
        this.imageViewBack = imageViewBack;
        this.imageViewCalendarInfo = imageViewCalendarInfo;
        this.imageViewEdit = imageViewEdit;
        this.imageViewIcon = imageViewIcon;
        this.imageViewIconInsideProgress = imageViewIconInsideProgress;
        this.imageViewMore = imageViewMore;
        this.imageViewNext = imageViewNext;
        this.imageViewNotificationIcon = imageViewNotificationIcon;
        this.imageViewPrevious = imageViewPrevious;
        this.layoutBestStreak = layoutBestStreak;
        this.layoutCalendar = layoutCalendar;
        this.layoutContainer = layoutContainer;
        this.layoutCurrentStreak = layoutCurrentStreak;
        this.layoutIconWithProgress = layoutIconWithProgress;
        this.layoutOneTimeTaskInfoHolder = layoutOneTimeTaskInfoHolder;
        this.layoutStartingDay = layoutStartingDay;
        this.layoutStoppedHabit = layoutStoppedHabit;
        this.layoutTaskInfo = layoutTaskInfo;
        this.layoutTotalCompletedUnitValue = layoutTotalCompletedUnitValue;
        this.layoutTotalTimesDone = layoutTotalTimesDone;
        this.layoutTotalTimesDoneBestStreakWrapper = layoutTotalTimesDoneBestStreakWrapper;
        this.scrollView = scrollView;
        this.taskCompletionGraphView = taskCompletionGraphView;
        this.textViewBestStreakValue = textViewBestStreakValue;
        this.textViewBestStreakValueUnit = textViewBestStreakValueUnit;
        this.textViewCurrentStreakDescription2 = textViewCurrentStreakDescription2;
        this.textViewCurrentStreakUnit = textViewCurrentStreakUnit;
        this.textViewCurrentStreakValue = textViewCurrentStreakValue;
        this.textViewHabitIsStoppedDescription = textViewHabitIsStoppedDescription;
        this.textViewOneTimeTaskDescription = textViewOneTimeTaskDescription;
        this.textViewOneTimeTaskName = textViewOneTimeTaskName;
        this.textViewReminders = textViewReminders;
        this.textViewSelectedMonth = textViewSelectedMonth;
        this.textViewStartingDayDescription = textViewStartingDayDescription;
        this.textViewStartingDayDescription2 = textViewStartingDayDescription2;
        this.textViewStartingDayValue = textViewStartingDayValue;
        this.textViewStartingDaysUnit = textViewStartingDaysUnit;
        this.textViewTaskRepetition = textViewTaskRepetition;
        this.textViewTaskTitle = textViewTaskTitle;
        this.textViewTitle = textViewTitle;
        this.textViewTotalCompletedUnitValueDescription = textViewTotalCompletedUnitValueDescription;
        this.textViewTotalCompletedUnitValueDescription2 = textViewTotalCompletedUnitValueDescription2;
        this.textViewTotalCompletedUnitValueUnit = textViewTotalCompletedUnitValueUnit;
        this.textViewTotalCompletedUnitValueValue = textViewTotalCompletedUnitValueValue;
        this.textViewTotalTimesDoneValue = textViewTotalTimesDoneValue;
    }

    /**
     * Returns the same root object the constructor stored, so callers can use this method or the
     * public field interchangeably.
     */
    public CoordinatorLayout getRoot() {
        return root;
    }
}
