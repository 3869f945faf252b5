/*
 * Carries resume state for AllTasksStatsViewModel.loadStats: invokeSuspend stores the incoming
 * value in result, sets the sign bit of label while keeping its lower bits, and calls loadStats
 * again with this object.
 */
package daldavex.viewmodel;

import com.garvonex.daldavex.viewmodel.AllTasksStatsViewModel;

public final class AllTasksStatsContinuation extends ug.c_2 {
    public int label;
    public final AllTasksStatsViewModel model;
    public Object result;
    public AllTasksStatsViewModel viewModelSpill;

    public AllTasksStatsContinuation(AllTasksStatsViewModel allTasksStatsViewModel, sg.d_2 continuation) {
        super(continuation);
        this.model = allTasksStatsViewModel;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.model.loadStats(this);
    }
}
