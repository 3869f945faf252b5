/*
 * Resume state for MoodViewModel.saveEditedMood, with public slots for two Mood values, an id and
 * a second result that this class never writes; invokeSuspend stores the resumed value, sets the
 * sign bit of label and calls saveEditedMood with itself.
 */
package daldavex.viewmodel;

import app.calc.Mood;
import com.garvonex.daldavex.viewmodel.MoodViewModel;

public final class SaveEditedMoodContinuation extends ug.c_2 {
    public int label;
    public final MoodViewModel model;
    public Object result;
    public Mood spilledFirstEntry;
    public Object spilledResult;
    public Mood spilledSecondEntry;
    public String spilledId;

    public SaveEditedMoodContinuation(MoodViewModel moodViewModel, sg.d_2 continuation) {
        super(continuation);
        this.model = moodViewModel;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.model.saveEditedMood(this);
    }
}
