/*
 * Resume state for AllTasksStatsViewModel.loadStatsByDay: the resumed value lands in result, label
 * gets its top bit set, and loadStatsByDay runs again with this object passed in.
 */
package daldavex.viewmodel;

import com.garvonex.daldavex.viewmodel.AllTasksStatsViewModel;

public final class AllTasksStatsSecondContinuation extends ug.c_2 {
    public int label;
    public final AllTasksStatsViewModel model;
    public Object result;
    public AllTasksStatsViewModel viewModelSpill;

    public AllTasksStatsSecondContinuation(AllTasksStatsViewModel allTasksStatsViewModel, sg.d_2 continuation) {
        super(continuation);
        this.model = allTasksStatsViewModel;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.model.loadStatsByDay(this);
    }
}
