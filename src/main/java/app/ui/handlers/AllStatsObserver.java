/*
 * Refreshes the all-habits statistics screen when an observed value changes, and the index fixed
 * at construction decides what the incoming object is. Index 0 takes a decorations-and-streaks
 * bundle, fills the awesome-day and streak counters, and rebuilds every calendar decorator from
 * each day's state and flags. Index 1 takes the graph's data list and either shows the completion
 * graph or hides it, then re-chains the layout around it. Any other index takes the total times
 * done and shows it. Each branch writes straight into the fragment's view binding, so it assumes
 * that binding is present.
 */
package app.ui.handlers;

import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.lifecycle.Observer;

import com.garvonex.daldavex.R;
import com.garvonex.daldavex.app.manager.DayState;
import com.garvonex.daldavex.view.custom.AllTasksCompletionGraphView;
import com.garvonex.daldavex.view.fragment.AllStatsFragment;
import com.garvonex.daldavex.view.fragment.DayDecorationState;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.backup.DayDecoration;
import app.backup.DaysDecorationAndStreaks;
import app.binding.StatsFragmentBinding;
import app.calendar.CalendarDay;
import app.calendar2.CalendarStatsDayDecorator;
import app.common.CommonUtils;
import kotlin.collections.CollectionsKt;
import app.coroutine.core.ViewUtils;
import app.logging.AppLogger;
import app.ui.resources.AppUtils;

public final /* synthetic */ class AllStatsObserver implements Observer<Object> {
    /**
     * Selects the branch of onChanged and so the type that onChanged casts its argument to; a
     * payload of the wrong type throws ClassCastException.
     */
    public final /* synthetic */ int classId;
    public final /* synthetic */ AllStatsFragment fragment;

    public /* synthetic */ AllStatsObserver(AllStatsFragment allStatsFragment, int i) {
        this.classId = i;
        this.fragment = allStatsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.classId;
        AllStatsFragment allStatsFragment = this.fragment;
        switch (i) {
            case 0:
                DaysDecorationAndStreaks daysDecorationAndStreaks = (DaysDecorationAndStreaks) obj;
                List<DayDecoration> list2 = daysDecorationAndStreaks.dayDecorations;
                Iterator<DayDecoration> it = list2.iterator();
                // Counts the days whose state is ALL, and the increment is checked for wrapping
                // past the int maximum, which throws instead of showing a negative total; with
                // days in states ALL, SOME, ALL the count is 2.
                int i3 = 0;
                while (it.hasNext()) {
                    if (it.next().dayState == DayState.ALL && (i3 = i3 + 1) < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
                StatsFragmentBinding statsFragmentBinding = allStatsFragment.binding;
                statsFragmentBinding.textViewTotalAwesomeDaysValue.setText(String.valueOf(i3));
                StatsFragmentBinding statsFragmentBinding2 = allStatsFragment.binding;
                // Each value is paired with a quantity string for the same number, so the unit
                // takes the right plural form for 1 and for 5.
                statsFragmentBinding2.textViewTotalAwesomeDaysUnit.setText(AppUtils.getQuantityString2(R.plurals.days, i3));
                StatsFragmentBinding statsFragmentBinding3 = allStatsFragment.binding;
                int i4 = daysDecorationAndStreaks.currentStreak;
                statsFragmentBinding3.textViewCurrentStreakValue.setText(String.valueOf(i4));
                StatsFragmentBinding statsFragmentBinding4 = allStatsFragment.binding;
                statsFragmentBinding4.textViewCurrentStreakUnit.setText(AppUtils.getQuantityString2(R.plurals.days, i4));
                StatsFragmentBinding statsFragmentBinding5 = allStatsFragment.binding;
                int i5 = daysDecorationAndStreaks.maxStreak;
                statsFragmentBinding5.textViewBestStreakValue.setText(String.valueOf(i5));
                StatsFragmentBinding statsFragmentBinding6 = allStatsFragment.binding;
                statsFragmentBinding6.textViewBestStreakValueUnit.setText(AppUtils.getQuantityString2(R.plurals.days, i5));
                // Nine buckets split the days by state and flags: the first four hold ALL days
                // (plain, hashed only, selected only, both), the next four hold SOME days in the
                // same order, and the last holds NONE days that carry either flag.
                ArrayList arrayList = new ArrayList();
                ArrayList arrayList2 = new ArrayList();
                ArrayList arrayList3 = new ArrayList();
                ArrayList arrayList4 = new ArrayList();
                ArrayList arrayList5 = new ArrayList();
                ArrayList arrayList6 = new ArrayList();
                ArrayList arrayList7 = new ArrayList();
                ArrayList arrayList8 = new ArrayList();
                ArrayList arrayList9 = new ArrayList();
                for (DayDecoration dayDecoration : list2) {
                    DayState dayState = dayDecoration.dayState;
                    DayState dayState2 = DayState.ALL;
                    CalendarDay calendarDay = dayDecoration.day;
                    // The flags are tested with both first, so each day lands in exactly one
                    // bucket; an ALL day with selectedFlag true and hashedFlag false goes to the
                    // selected-only bucket.
                    if (dayState == dayState2) {
                        boolean z = dayDecoration.selectedFlag;
                        if (z && dayDecoration.hashedFlag) {
                            arrayList4.add(calendarDay);
                        } else if (z) {
                            arrayList3.add(calendarDay);
                        } else if (dayDecoration.hashedFlag) {
                            arrayList2.add(calendarDay);
                        } else {
                            arrayList.add(calendarDay);
                        }
                    } else if (dayState == DayState.SOME) {
                        boolean z2 = dayDecoration.selectedFlag;
                        if (z2 && dayDecoration.hashedFlag) {
                            arrayList8.add(calendarDay);
                        } else if (z2) {
                            arrayList7.add(calendarDay);
                        } else if (dayDecoration.hashedFlag) {
                            arrayList6.add(calendarDay);
                        } else {
                            arrayList5.add(calendarDay);
                        }
                    } else if (dayState == DayState.NONE && (dayDecoration.selectedFlag || dayDecoration.hashedFlag)) {
                        arrayList9.add(calendarDay);
                    }
                }
                // The completed-day colour comes from the activity's theme attribute and is passed
                // to every decoration, so all nine decorators share one tint.
                int p = AppUtils.getActivityThemeColor(allStatsFragment.requireActivity(), R.attr.calendar_completed_day_color);
                StatsFragmentBinding statsFragmentBinding7 = allStatsFragment.binding;
                MaterialCalendarView calendarView = statsFragmentBinding7.calendarView;
                // drop the decorators of the previous value before adding the new ones
                calendarView.removeDecorators();
                DayDecorationState completed = DayDecorationState.COMPLETED;
                // ALL days are drawn as COMPLETED and SOME days as SKIPPED; the two boolean
                // arguments are the bucket's selected and hashed flags, so the selected-only
                // bucket gets true, false.
                allStatsFragment.binding.calendarView.addDecorators(new CalendarStatsDayDecorator(arrayList, CommonUtils.createDecoration(completed, false, false, p)));
                allStatsFragment.binding.calendarView.addDecorators(new CalendarStatsDayDecorator(arrayList3, CommonUtils.createDecoration(completed, true, false, p)));
                allStatsFragment.binding.calendarView.addDecorators(new CalendarStatsDayDecorator(arrayList2, CommonUtils.createDecoration(completed, false, true, p)));
                allStatsFragment.binding.calendarView.addDecorators(new CalendarStatsDayDecorator(arrayList4, CommonUtils.createDecoration(completed, true, true, p)));
                DayDecorationState skipped = DayDecorationState.SKIPPED;
                allStatsFragment.binding.calendarView.addDecorators(new CalendarStatsDayDecorator(arrayList5, CommonUtils.createDecoration(skipped, false, false, p)));
                allStatsFragment.binding.calendarView.addDecorators(new CalendarStatsDayDecorator(arrayList7, CommonUtils.createDecoration(skipped, true, false, p)));
                allStatsFragment.binding.calendarView.addDecorators(new CalendarStatsDayDecorator(arrayList6, CommonUtils.createDecoration(skipped, false, true, p)));
                allStatsFragment.binding.calendarView.addDecorators(new CalendarStatsDayDecorator(arrayList8, CommonUtils.createDecoration(skipped, true, true, p)));
                // NONE days get the both-flags decoration even when only one of their flags is
                // set.
                allStatsFragment.binding.calendarView.addDecorators(new CalendarStatsDayDecorator(arrayList9, CommonUtils.createDecoration(DayDecorationState.NONE, true, true, p)));
                // Asks the calendar to reapply its decorators so that the days already on screen
                // pick up the new set.
                allStatsFragment.binding.calendarView.invalidateDecorators();
                return;
            case 1:
                List list3 = (List) obj;
                // A non-empty list shows the graph with this data and puts the wheel-of-life
                // section under it; setVisibility(0) is View.VISIBLE.
                if (!list3.isEmpty()) {
                    StatsFragmentBinding statsFragmentBinding8 = allStatsFragment.binding;
                    AllTasksCompletionGraphView allTasksCompletionGraphView = statsFragmentBinding8.allTasksGraph;
                    allTasksCompletionGraphView.setVisibility(0);
                    StatsFragmentBinding statsFragmentBinding9 = allStatsFragment.binding;
                    statsFragmentBinding9.allTasksGraph.setData(list3);
                    StatsFragmentBinding statsFragmentBinding10 = allStatsFragment.binding;
                    RelativeLayout relativeLayout = statsFragmentBinding10.layoutWheelOfLife;
                    StatsFragmentBinding statsFragmentBinding11 = allStatsFragment.binding;
                    AllTasksCompletionGraphView allTasksCompletionGraphView2 = statsFragmentBinding11.allTasksGraph;
                    ViewUtils.placeBelow(relativeLayout, allTasksCompletionGraphView2);
                } else {
                    StatsFragmentBinding statsFragmentBinding12 = allStatsFragment.binding;
                    AllTasksCompletionGraphView allTasksCompletionGraphView3 = statsFragmentBinding12.allTasksGraph;
                    ViewUtils.hide(allTasksCompletionGraphView3);
                    StatsFragmentBinding statsFragmentBinding13 = allStatsFragment.binding;
                    RelativeLayout relativeLayout2 = statsFragmentBinding13.layoutWheelOfLife;
                    StatsFragmentBinding statsFragmentBinding14 = allStatsFragment.binding;
                    RelativeLayout relativeLayout3 = statsFragmentBinding14.layoutCalendar;
                    ViewUtils.placeBelow(relativeLayout2, relativeLayout3);
                }
                // In both cases the bottom spacer goes below the wheel-of-life section, which
                // keeps the spacer last in the chain.
                StatsFragmentBinding statsFragmentBinding15 = allStatsFragment.binding;
                Space space = statsFragmentBinding15.spaceBottom;
                StatsFragmentBinding statsFragmentBinding16 = allStatsFragment.binding;
                RelativeLayout relativeLayout4 = statsFragmentBinding16.layoutWheelOfLife;
                ViewUtils.placeBelow(space, relativeLayout4);
                return;
            default:
                // A null value would show as the text null, because String.valueOf on a null
                // object returns that word.
                Integer num = (Integer) obj;
                AppLogger.log("totalHabitsDoneLiveData fired new value!");
                StatsFragmentBinding statsFragmentBinding17 = allStatsFragment.binding;
                statsFragmentBinding17.textViewTotalTimesDoneValue.setText(String.valueOf(num));
                return;
        }
    }
}
