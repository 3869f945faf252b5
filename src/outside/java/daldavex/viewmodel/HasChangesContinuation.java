/*
 * Resume state for TaskViewModel.hasChanges, with a public Task2 field this class never writes;
 * invokeSuspend stores the result, sets the sign bit of label and re-enters hasChanges with
 * itself.
 */
package daldavex.viewmodel;

import app.calc.Task2;
import com.garvonex.daldavex.viewmodel.TaskViewModel;

public final class HasChangesContinuation extends ug.c_2 {
    public final TaskViewModel model;
    public int label;
    public Object result;
    public Task2 spilledTask;

    public HasChangesContinuation(TaskViewModel taskViewModel, sg.d_2 continuation) {
        super(continuation);
        this.model = taskViewModel;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.model.hasChanges(this);
    }
}
