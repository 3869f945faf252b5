/*
 * Observes a list of per-task decoration and streak records and fills the stats screen for the one
 * record whose task id matches the fragment's state view model. It writes the current and best
 * streaks with a day, week or month unit. It then sorts that task's day decorations into nine
 * lists by state and by highlight and outline flags, and replaces every calendar decorator with
 * one decorator per list before redrawing. Last, it describes the task's starting day relative to
 * the fixed today value, either as days elapsed or as days still to wait. Every view write
 * re-reads fragment.binding, so the fragment's view must exist whenever a change is delivered.
 */
package app.ui.handlers;

import com.garvonex.daldavex.R;
import com.garvonex.daldavex.view.fragment.DayDecorationState;
import com.garvonex.daldavex.view.fragment.TaskStatsFragment;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import app.backup.DaysDecorationAndStreaksForTask;
import app.binding.TaskStatsBinding;
import app.calendar2.CalendarStatsDayDecorator;
import range.CalendarDateRange;
import app.calendar.CalendarDay;
import app.common.CommonUtils;
import app.ui.resources.AppUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The today value is fixed at construction and reused for every later emission.
 */
public final class TaskStatsObserver2 implements androidx.lifecycle.Observer {
    public final TaskStatsFragment fragment;
    public final CalendarDay today;

    public TaskStatsObserver2(TaskStatsFragment fragment, CalendarDay today) {
        this.fragment = fragment;
        this.today = today;
    }

    /**
     * Runs on each emission; when no record belongs to the fragment's task it returns before
     * touching any view.
     */
    @Override
    public final void onChanged(Object obj) {
        String string;
        int daysCount;

        final int defaultMode = TaskStatsFragment.DEFAULT_MODE;
        final TaskStatsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        final CalendarDay today = this.today;
        Intrinsics.checkNotNullParameter(today, "$today");

        // The emitted value must be a list of these records; another type fails the cast, and null
        // fails the check below.
        List<DaysDecorationAndStreaksForTask> daysDecorationStreaksForTasks = (List<DaysDecorationAndStreaksForTask>) obj;
        Intrinsics.checkNotNull(daysDecorationStreaksForTasks);

        DaysDecorationAndStreaksForTask decorationAndStreaksForTask = null;

        // Linear search that keeps the first record whose task id equals the view model's id;
        // later records with the same id are ignored.
        for (DaysDecorationAndStreaksForTask decorationAndStreaksForTaskObj :
                daysDecorationStreaksForTasks) {
            String taskId = decorationAndStreaksForTaskObj.task.id;
            if (Intrinsics.areEqual(taskId, fragment.getStateViewModel().taskId)
            ) {
                decorationAndStreaksForTask = decorationAndStreaksForTaskObj;
                break;
            }
        }

        DaysDecorationAndStreaksForTask decorationAndStreaksForTask1 = decorationAndStreaksForTask;
        if (!(decorationAndStreaksForTask1 != null)) {
            return;
        }

        final TaskStatsBinding binding1 = fragment.binding;
        // binding is null when the fragment has no view; throwUninitializedPropertyAccessException
        // then throws, so the throw null after it is never reached. The same guard repeats before
        // each view write.
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding1.textViewCurrentStreakValue.setText(String.valueOf(decorationAndStreaksForTask1.currentStreak));

        final TaskStatsBinding binding2 = fragment.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        int currentStreak = decorationAndStreaksForTask1.currentStreak;
        // Unit follows task frequency: daily tasks count days, weekly tasks weeks, and any other
        // task months. The streak picks the plural form, e.g. a weekly task with a streak of 3
        // shows 3 with the weeks form for 3.
        binding2.textViewCurrentStreakUnit.setText((decorationAndStreaksForTask1.task.isDaily() ?
                AppUtils.getQuantityString2(R.plurals.days, currentStreak) :
                decorationAndStreaksForTask1.task.isWeekly() ?
                        AppUtils.getQuantityString2(R.plurals.weeks, currentStreak) :
                        AppUtils.getQuantityString2(R.plurals.months, currentStreak)));

        final TaskStatsBinding binding3 = fragment.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding3.textViewBestStreakValue.setText(String.valueOf(decorationAndStreaksForTask1.maxStreak));

        final TaskStatsBinding binding4 = fragment.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        int maxStreak = decorationAndStreaksForTask1.maxStreak;
        // Same unit rule as the current streak, applied to maxStreak.
        binding4.textViewBestStreakValueUnit.setText((decorationAndStreaksForTask1.task.isDaily() ?
                AppUtils.getQuantityString2(R.plurals.days, maxStreak) :
                decorationAndStreaksForTask1.task.isWeekly() ?
                        AppUtils.getQuantityString2(R.plurals.weeks, maxStreak) :
                        AppUtils.getQuantityString2(R.plurals.months, maxStreak)));

        // Nine buckets: four each for COMPLETED and SKIPPED, split by highlight and outline, and
        // one for NONE days carrying either flag.
        final ArrayList<CalendarDay> completedDays = new ArrayList<>();
        final ArrayList<CalendarDay> completedDaysH = new ArrayList<>();
        final ArrayList<CalendarDay> completedDaysO = new ArrayList<>();
        final ArrayList<CalendarDay> completedDaysHO = new ArrayList<>();
        final ArrayList<CalendarDay> skippedDays = new ArrayList<>();
        final ArrayList<CalendarDay> skippedDaysH = new ArrayList<>();
        final ArrayList<CalendarDay> skippedDaysO = new ArrayList<>();
        final ArrayList<CalendarDay> skippedDaysHO = new ArrayList<>();
        final ArrayList<CalendarDay> stateNoneDates = new ArrayList<>();

        for (DayDecoration dayDecoration : (List<DayDecoration>) decorationAndStreaksForTask1.dayDecorations) {
            DayDecorationState decorationState = dayDecoration.decorationState;
            if (decorationState == DayDecorationState.COMPLETED) {
                // Both flags are tested first, so a day that is highlighted and outlined lands
                // only in the HO list, never also in H or O.
                if (dayDecoration.isHighlighted && dayDecoration.isOutlined) {
                    completedDaysHO.add(dayDecoration.day);
                } else if (dayDecoration.isHighlighted) {
                    completedDaysH.add(dayDecoration.day);
                } else if (dayDecoration.isOutlined) {
                    completedDaysO.add(dayDecoration.day);
                } else {
                    completedDays.add(dayDecoration.day);
                }
            } else if (decorationState == DayDecorationState.SKIPPED) {
                if (dayDecoration.isHighlighted && dayDecoration.isOutlined) {
                    skippedDaysHO.add(dayDecoration.day);
                } else if (dayDecoration.isHighlighted) {
                    skippedDaysH.add(dayDecoration.day);
                } else if (dayDecoration.isOutlined) {
                    skippedDaysO.add(dayDecoration.day);
                } else {
                    skippedDays.add(dayDecoration.day);
                }
            } else if (decorationState == DayDecorationState.NONE) {
                if (dayDecoration.isHighlighted || dayDecoration.isOutlined) {
                    stateNoneDates.add(dayDecoration.day);
                }
            }
        }

        // One theme color read from the hosting activity; requireActivity throws if the fragment
        // is detached. The same color is passed to all nine decorators, the skipped and NONE ones
        // included.
        final int completedColor =
                AppUtils.getActivityThemeColor(fragment.requireActivity(),
                        R.attr.calendar_completed_day_color
                );

        // remove all decorators previously added to the calendar
        {
            final TaskStatsBinding binding5 = fragment.binding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            final MaterialCalendarView calendarView = binding5.calendarView;
            // Without this, each emission would stack a fresh set of nine decorators on top of
            // those from the previous emission.
            calendarView.removeDecorators();
        }

        final TaskStatsBinding binding6 = fragment.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The two booleans follow the bucket: false,false for plain days here, true,false for H,
        // false,true for O and true,true for HO. The skipped decorators repeat the pattern.
        final CalendarStatsDayDecorator completedDaysStatsDayDecorator =
                new CalendarStatsDayDecorator(
                        completedDays, CommonUtils.createDecoration(DayDecorationState.COMPLETED,
                        false, false,
                        completedColor
                )
                );
        // A decorator is added even when its list is empty.
        binding6.calendarView.addDecorator(completedDaysStatsDayDecorator);

        final TaskStatsBinding binding7 = fragment.binding;
        if (binding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final CalendarStatsDayDecorator completedDaysHStatsDayDecorator =
                new CalendarStatsDayDecorator(
                completedDaysH, CommonUtils.createDecoration(DayDecorationState.COMPLETED,
                true, false,
                completedColor
        )
        );
        binding7.calendarView.addDecorator(completedDaysHStatsDayDecorator);
        final TaskStatsBinding binding7a = fragment.binding;
        if (binding7a == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final CalendarStatsDayDecorator completedDaysOStatsDayDecorator =
                new CalendarStatsDayDecorator(
                completedDaysO, CommonUtils.createDecoration(DayDecorationState.COMPLETED,
                false, true,
                completedColor
        )
        );
        binding7a.calendarView.addDecorator(completedDaysOStatsDayDecorator);

        final TaskStatsBinding binding8 = fragment.binding;
        if (binding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final CalendarStatsDayDecorator completedDaysHOStatsDayDecorator =
                new CalendarStatsDayDecorator(
                completedDaysHO, CommonUtils.createDecoration(DayDecorationState.COMPLETED,
                true, true,
                completedColor
        )
        );
        binding8.calendarView.addDecorator(completedDaysHOStatsDayDecorator);

        final TaskStatsBinding binding9 = fragment.binding;
        if (binding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final CalendarStatsDayDecorator skippedDaysStatsDayDecorator =
                new CalendarStatsDayDecorator(
                skippedDays, CommonUtils.createDecoration(DayDecorationState.SKIPPED,
                false, false,
                completedColor
        )
        );
        binding9.calendarView.addDecorator(skippedDaysStatsDayDecorator);

        final TaskStatsBinding binding10 = fragment.binding;
        if (binding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final CalendarStatsDayDecorator skippedDaysHStatsDayDecorator =
                new CalendarStatsDayDecorator(
                skippedDaysH, CommonUtils.createDecoration(DayDecorationState.SKIPPED,
                true, false,
                completedColor
        )
        );
        binding10.calendarView.addDecorator(skippedDaysHStatsDayDecorator);
        final TaskStatsBinding binding10a = fragment.binding;
        if (binding10a == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final CalendarStatsDayDecorator skippedDaysOStatsDayDecorator =
                new CalendarStatsDayDecorator(
                skippedDaysO, CommonUtils.createDecoration(DayDecorationState.SKIPPED,
                false, true,
                completedColor
        )
        );
        binding10a.calendarView.addDecorator(skippedDaysOStatsDayDecorator);

        final TaskStatsBinding binding11 = fragment.binding;
        if (binding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final CalendarStatsDayDecorator skippedDaysHOStatsDayDecorator =
                new CalendarStatsDayDecorator(
                skippedDaysHO, CommonUtils.createDecoration(DayDecorationState.SKIPPED,
                true, true,
                completedColor
        )
        );
        binding11.calendarView.addDecorator(skippedDaysHOStatsDayDecorator);


        final TaskStatsBinding binding12 = fragment.binding;
        if (binding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // NONE days with either flag share one decoration built with both flags set, so an
        // only-highlighted day and an only-outlined day get the same decoration.
        final CalendarStatsDayDecorator statedeNoneStatsDayDecorator =
                new CalendarStatsDayDecorator(
                stateNoneDates, CommonUtils.createDecoration(DayDecorationState.NONE, true, true,
                completedColor
        )
        );
        binding12.calendarView.addDecorator(statedeNoneStatsDayDecorator);

        // this will invalidate
        final TaskStatsBinding binding13 = fragment.binding;
        if (binding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Called once, after all nine additions, so the calendar redraws with the complete new
        // set.
        binding13.calendarView.invalidateDecorators();

        // startingDay comes from the matched task; its display name with year is used by both
        // branches below.
        final CalendarDay startingDate = decorationAndStreaksForTask1.task.startingDay;
        String taskStartingDate = startingDate.getDisplayNameWithYear();

        // A starting day on or before today counts elapsed days; a later starting day takes the
        // else branch and counts days still to go.
        if (startingDate.isOnOrBefore(today)) {
            long daysDiff = CalendarDateRange.daysBetween(startingDate.toLocalDate(),
                    today.toLocalDate());
            // The long difference is narrowed to int; this count drives both the synopsis choice
            // and the plural unit.
            daysCount = (int) daysDiff;
            String daysSinceStartedSynopsis = null;
            // 0 selects habit_started_today, 1 habit_started_yesterday and anything else
            // days_since_started; e.g. a daysBetween result of 10 takes the default text and the
            // value view shows 10.
            switch (daysCount) {
                case 0:
                    string = fragment.getString(R.string.habit_started_today);
                    daysSinceStartedSynopsis = string;
                    break;
                case 1:
                    string = fragment.getString(R.string.habit_started_yesterday);
                    daysSinceStartedSynopsis = string;
                    break;
                default:
                    string = fragment.getString(R.string.days_since_started);
                    daysSinceStartedSynopsis = string;
                    break;
            }
            // Every switch arm assigns the synopsis, so this only fails if getString itself
            // returned null.
            Intrinsics.checkNotNull(daysSinceStartedSynopsis);

            {
                final TaskStatsBinding binding14 = fragment.binding;
                if (binding14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding14.textViewStartingDayDescription.setText(daysSinceStartedSynopsis);
            }

            // Locale.ROOT keeps the formatting independent of the device locale; the formatted
            // starting date is the single argument and fills the resource's first placeholder.
            String daysSinceStartedDetails =
                    String.format(Locale.ROOT, fragment.getString(R.string.days_since_started_description),
                    (Object[]) new String[]{
                    taskStartingDate,
            }
            );

            {
                final TaskStatsBinding binding15 = fragment.binding;
                if (binding15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding15.textViewStartingDayDescription2.setText(daysSinceStartedDetails);
            }

            {
                final TaskStatsBinding binding16 = fragment.binding;
                if (binding16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding16.textViewStartingDayValue.setText(String.valueOf(daysCount));
            }

            {
                final TaskStatsBinding binding17 = fragment.binding;
                if (binding17 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding17.textViewStartingDaysUnit.setText(AppUtils.getQuantityString2(R.plurals.days, daysCount));
            }


        } else {
            // Future start: the synopsis embeds the formatted starting date, while the second line
            // is a fixed string with no arguments.
            String daysSinceStartedSynopsis = String.format(
                    Locale.ROOT,
                    fragment.getString(R.string.task_will_start_after),
                    (Object[]) new String[]{
                            taskStartingDate,
                    }
            );
            {
                final TaskStatsBinding binding14 = fragment.binding;
                if (binding14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding14.textViewStartingDayDescription.setText(daysSinceStartedSynopsis);
            }

            {
                final TaskStatsBinding binding15 = fragment.binding;
                if (binding15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding15.textViewStartingDayDescription2.setText(fragment.getString(R.string.task_will_start_after_description));
            }

            // Arguments are swapped relative to the elapsed branch, so the count runs from today
            // toward the starting day; e.g. a start three days ahead shows 3 with the days plural
            // for 3.
            long daysDiff = CalendarDateRange.daysBetween(today.toLocalDate(),
                    startingDate.toLocalDate());
            daysCount = (int) daysDiff;
            {
                final TaskStatsBinding binding16 = fragment.binding;
                if (binding16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding16.textViewStartingDayValue.setText(String.valueOf(daysCount));
            }

            {
                final TaskStatsBinding binding17 = fragment.binding;
                if (binding17 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding17.textViewStartingDaysUnit.setText(AppUtils.getQuantityString2(R.plurals.days, daysCount));
            }
        }

    }
}
