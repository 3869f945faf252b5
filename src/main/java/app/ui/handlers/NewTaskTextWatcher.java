/*
 * Forwards edits of a new-task input field into the editable task of the fragment's TaskViewModel,
 * and the variant picks how the text is read. Variant 0 strips percent signs and hands the rest
 * on. Any other variant parses a whole number and, when it is at least 1, stores it. It also
 * copies that number as the repetition of the first IslamicContent entry when the draft's template
 * has both a goal section and Islamic content. Only onTextChanged does work, so every keystroke
 * triggers an update.
 */
package app.ui.handlers;

import android.text.Editable;
import android.text.TextWatcher;

import app.calc.Task2;
import app.extensions.LiveDataUpdater;
import app.lambda.TaskFieldLambda;
import app.resource.ActionDispatcher;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import com.garvonex.daldavex.model.data.IslamicContent;
import com.garvonex.daldavex.model.data.TaskTemplate;
import kotlin.collections.CollectionsKt;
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
                        // Only "%" characters are removed, so "75%" becomes "75" and any other
                        // text passes through unchanged.
                        String percentText = text.replace("%", "");
                        TaskViewModel taskViewModel = this.this$0.getTaskViewModel();
                        LiveDataUpdater.update(taskViewModel.getEditableTask(), (Function1) new ActionDispatcher(percentText, 12));
                    }
                }
                return;
            default:
                if (charSequence != null) {
                    String text = charSequence.toString();
                    if (text != null) {
                        // Non-numeric text such as "abc" gives null, and the edit is ignored.
                        Number number = StringsKt.toIntOrNull(text);
                        if (number != null) {
                            int intValue = number.intValue();
                            // Values below 1 are dropped: typing "0" changes nothing and the last
                            // accepted value stays, while "3" is stored.
                            if (intValue >= 1) {
                                NewTaskFragment newTaskFragment = this.this$0;
                                LiveDataUpdater.update(newTaskFragment.getTaskViewModel().getEditableTask(), new TaskFieldLambda(intValue, 16));
                                // The template and meta are read from getTask(), not from the
                                // editable task just updated, so the IslamicContent change is
                                // based on that value.
                                Task2 taskDraft = newTaskFragment.getTaskViewModel().getTask().getValue();
                                if (taskDraft != null) {
                                    TaskTemplate taskTemplate = taskDraft.taskTemplate;
                                    if (taskTemplate != null && taskTemplate.hasGoalSection()) {
                                        TaskTemplate currentTemplate = taskDraft.taskTemplate;
                                        if (currentTemplate != null && currentTemplate.hasIslamicContent()) {
                                            IslamicContent islamicContent = (IslamicContent) CollectionsKt.firstOrNull(com.bumptech.glide.e_2.k(taskDraft.meta));
                                            if (islamicContent != null) {
                                                // The entry is changed in place before it is pushed,
                                                // so the same object is both mutated and handed to
                                                // the editable task update.
                                                islamicContent.setRepetition(intValue);
                                                TaskViewModel taskViewModel = newTaskFragment.getTaskViewModel();
                                                LiveDataUpdater.update(taskViewModel.getEditableTask(), new TaskFieldLambda(islamicContent, 23));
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
