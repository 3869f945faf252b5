/*
 * Resume state for TasksViewModel.saveProgress; invokeSuspend keeps the resumed value in result,
 * sets the sign bit of label, then calls saveProgress with null for both leading arguments and
 * this object last.
 */
package daldavex.viewmodel;

import com.garvonex.daldavex.viewmodel.TasksViewModel;

public final class SaveProgressContinuation extends ug.c_2 {
    public final TasksViewModel model;
    public Object result;
    public int label;
    public TasksViewModel viewModelSpill;

    public SaveProgressContinuation(TasksViewModel tasksViewModel, sg.d_2 continuation) {
        super(continuation);
        this.model = tasksViewModel;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.model.saveProgress(null, null, this);
    }
}
