package app.ui.handlers;

import android.text.Editable;
import android.text.TextWatcher;

import app.calc.TaskDraft;
import app.collections.CollectionsKt;
import app.datastore.internal.ObjectLambda;
import app.lambda.IntLambda;
import app.lambda.StringLambda;
import app.livedata.LiveDataUpdater;
import app.strings.NumberParser;
import app.strings.StringUtils;
import com.garvonex.daldavex.model.data.IslamicContent;
import com.garvonex.daldavex.model.data.TaskTemplate;
import com.garvonex.daldavex.view.fragment.NewTaskFragment;
import com.garvonex.daldavex.viewmodel.TaskViewModel;

public final class NewTaskTextWatcher implements TextWatcher {
    // Selects which of the merged watchers runs.
    public final int variant;
    public final NewTaskFragment this$0;

    public NewTaskTextWatcher(NewTaskFragment newTaskFragment, int i) {
        this.variant = i;
        this.this$0 = newTaskFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.variant) {
            case 0:
                if (charSequence != null) {
                    String text = charSequence.toString();
                    if (text != null) {
                        String percentText = StringUtils.replace(text, "%", "", false);
                        int i4 = NewTaskFragment.DEFAULT_FLAG;
                        TaskViewModel taskViewModel = this.this$0.getTaskViewModel();
                        LiveDataUpdater.update(taskViewModel.taskState, new StringLambda(percentText, 12));
                    }
                }
                return;
            default:
                if (charSequence != null) {
                    String text = charSequence.toString();
                    if (text != null) {
                        Number number = NumberParser.toInt(text);
                        if (number != null) {
                            int intValue = number.intValue();
                            if (intValue >= 1) {
                                int i5 = NewTaskFragment.DEFAULT_FLAG;
                                NewTaskFragment newTaskFragment = this.this$0;
                                LiveDataUpdater.update(newTaskFragment.getTaskViewModel().taskState, new IntLambda(intValue, 16));
                                TaskDraft taskDraft = (TaskDraft) newTaskFragment.getTaskViewModel().task.getValue();
                                if (taskDraft != null) {
                                    TaskTemplate taskTemplate = taskDraft.taskTemplate;
                                    if (taskTemplate != null && taskTemplate.hasGoalSection()) {
                                        TaskTemplate currentTemplate = taskDraft.taskTemplate;
                                        if (currentTemplate != null && currentTemplate.hasIslamicContent()) {
                                            IslamicContent islamicContent = (IslamicContent) CollectionsKt.firstOrNull(com.bumptech.glide.e_2.k(taskDraft.meta));
                                            if (islamicContent != null) {
                                                islamicContent.setRepetition(intValue);
                                                TaskViewModel taskViewModel = newTaskFragment.getTaskViewModel();
                                                LiveDataUpdater.update(taskViewModel.taskState, new ObjectLambda(islamicContent, 23));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return;
        }
    }
}
