/*
 * Resume state for TasksViewModel.updateTimeReminders; invokeSuspend keeps the resumed value in
 * result, sets the sign bit of label and calls updateTimeReminders with null, null and this object
 * last.
 */
package daldavex.viewmodel;

import com.garvonex.daldavex.viewmodel.TasksViewModel;

public final class UpdateTimeRemindersContinuation extends ug.c_2 {
    public int label;
    public final TasksViewModel model;
    public Object result;
    public TasksViewModel viewModelSpill;

    public UpdateTimeRemindersContinuation(TasksViewModel tasksViewModel, sg.d_2 continuation) {
        super(continuation);
        this.model = tasksViewModel;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.model.updateTimeReminders(null, null, this);
    }
}
