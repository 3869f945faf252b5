/*
 * Resume state for TaskViewModel.updateSchedule, with public slots for an index, a list, a Task2
 * and a LinkedHashSet that this class never writes; invokeSuspend stores the resumed value, flags
 * label and calls updateSchedule with null, null and itself.
 */
package daldavex.viewmodel;

import app.calc.Task2;
import com.garvonex.daldavex.viewmodel.TaskViewModel;

import java.util.LinkedHashSet;
import java.util.List;

public final class UpdateScheduleContinuation extends ug.c_2 {
    public int label;
    public final TaskViewModel model;
    public Object result;
    public int spilledIndex;
    public List spilledList;
    public Task2 spilledTask;
    public LinkedHashSet spilledSet;
    public TaskViewModel viewModelSpill;

    public UpdateScheduleContinuation(TaskViewModel taskViewModel, sg.d_2 continuation) {
        super(continuation);
        this.model = taskViewModel;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE sets only bit 31, so a label of 2 becomes -2147483646 and its low bits
        // survive.
        this.label |= Integer.MIN_VALUE;
        return this.model.updateSchedule(null, null, this);
    }
}
