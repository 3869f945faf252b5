/*
 * Resume state for TaskViewModel.syncTask, with two public Task2 slots and a view model slot this
 * class never writes; invokeSuspend keeps the resumed value, sets the top bit of label and calls
 * syncTask with itself.
 */
package daldavex.viewmodel;

import app.calc.Task2;
import com.garvonex.daldavex.viewmodel.TaskViewModel;

public final class SyncTaskContinuation extends ug.c_2 {
    public int label;
    public final TaskViewModel model;
    public Object result;
    public Task2 spilledTask;
    public Task2 spilledTaskB;
    public TaskViewModel viewModelSpill;

    public SyncTaskContinuation(TaskViewModel taskViewModel, sg.d_2 continuation) {
        super(continuation);
        this.model = taskViewModel;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.model.syncTask(this);
    }
}
