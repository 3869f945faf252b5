/*
 * Steps the stats calendar one page at a time, and the index given at construction picks the
 * direction, so one class serves both arrow buttons of the fragment's calendar.
 */
package app.ui.handlers;

import android.view.View;

import com.garvonex.daldavex.view.fragment.AllStatsFragment;

import app.binding.StatsFragmentBinding;

public final class AllStatsClickListener implements View.OnClickListener {
    public final /* synthetic */ int classId;
    public final /* synthetic */ AllStatsFragment fragment;

    public /* synthetic */ AllStatsClickListener(AllStatsFragment allStatsFragment, int i) {
        this.classId = i;
        this.fragment = allStatsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.classId;
        AllStatsFragment allStatsFragment = this.fragment;
        // Index 0 moves to the next page, and every other index, not only 1, moves to the previous
        // page.
        switch (i) {
            case 0:
                StatsFragmentBinding statsFragmentBinding = allStatsFragment.binding;
                statsFragmentBinding.calendarView.goToNext();
                return;
            default:
                StatsFragmentBinding statsFragmentBinding2 = allStatsFragment.binding;
                statsFragmentBinding2.calendarView.goToPrevious();
                return;
        }
    }
}
