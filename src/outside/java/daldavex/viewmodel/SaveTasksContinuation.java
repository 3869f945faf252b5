/*
 * Resume state for TasksViewModel.saveTasks; invokeSuspend stores the resumed value, sets the sign
 * bit of label and calls saveTasks with null as its first argument and this object as the
 * continuation.
 */
package daldavex.viewmodel;

import com.garvonex.daldavex.viewmodel.TasksViewModel;

public final class SaveTasksContinuation extends ug.c_2 {
    public int label;
    public final TasksViewModel model;
    public Object result;
    public TasksViewModel viewModelSpill;

    public SaveTasksContinuation(TasksViewModel tasksViewModel, sg.d_2 continuation) {
        super(continuation);
        this.model = tasksViewModel;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.model.saveTasks(null, this);
    }
}
