/*
 * Resume state for TaskViewModel.saveTask, with public slots for a Task2, a second int and a
 * second result object; invokeSuspend flags label, not spilledLabel, and re-enters saveTask with
 * this continuation.
 */
package daldavex.viewmodel;

import app.calc.Task2;
import com.garvonex.daldavex.viewmodel.TaskViewModel;

public final class SaveTaskContinuation extends ug.c_2 {
    public final TaskViewModel model;
    public Object result;
    public int spilledLabel;
    public Object spilledResult;
    public Task2 spilledTask;
    public TaskViewModel viewModelSpill;
    public int label;

    public SaveTaskContinuation(TaskViewModel taskViewModel, sg.d_2 continuation) {
        super(continuation);
        this.model = taskViewModel;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.model.saveTask(this);
    }
}
