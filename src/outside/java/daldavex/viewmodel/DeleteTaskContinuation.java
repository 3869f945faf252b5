/*
 * Lets TaskViewModel.deleteTask resume: invokeSuspend saves the value it receives, marks label by
 * OR-ing in Integer.MIN_VALUE, and returns whatever deleteTask returns when given this
 * continuation.
 */
package daldavex.viewmodel;

import com.garvonex.daldavex.viewmodel.TaskViewModel;

public final class DeleteTaskContinuation extends ug.c_2 {
    public int label;
    public final TaskViewModel model;
    public Object result;
    public TaskViewModel viewModelSpill;

    public DeleteTaskContinuation(TaskViewModel taskViewModel, sg.d_2 continuation) {
        super(continuation);
        this.model = taskViewModel;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.model.deleteTask(this);
    }
}
