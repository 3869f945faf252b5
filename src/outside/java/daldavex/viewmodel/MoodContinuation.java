/*
 * Resume state for MoodViewModel.saveMood holding only label and result; invokeSuspend records the
 * resumed value, sets the sign bit of label and calls saveMood with this object.
 */
package daldavex.viewmodel;

import com.garvonex.daldavex.viewmodel.MoodViewModel;

public final class MoodContinuation extends ug.c_2 {
    public int label;
    public final MoodViewModel model;
    public Object result;

    public MoodContinuation(MoodViewModel moodViewModel, sg.d_2 continuation) {
        super(continuation);
        this.model = moodViewModel;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.model.saveMood(this);
    }
}
