package app.ui.handlers;

import android.widget.CompoundButton;

import com.garvonex.daldavex.app.manager.Preferences;
import com.garvonex.daldavex.view.fragment.NewTaskFragment;
import com.garvonex.daldavex.view.fragment.SettingsMoreFragment;

import app.binding.FragmentSettingsMoreBinding;
import app.core.App2;
import app.reflect.PropertyRef;
import daldavex.viewmodel.ActiveFlagLambda;

/**
 * classId 0 casts owner to NewTaskFragment, and any other id casts it to SettingsMoreFragment. The
 * owner must match the id, or the cast throws ClassCastException.
 */
public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final /* synthetic */ int classId;
    public final /* synthetic */ FragmentHost owner;

    public SwitchCheckListener(FragmentHost fragmentHost, int n) {
        this.classId = n;
        this.owner = fragmentHost;
    }

    @Override 
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        int n;
        switch (this.classId) {
            case 0: {
                NewTaskFragment newTaskFragment = (NewTaskFragment) this.owner;
                n = NewTaskFragment.DEFAULT_FLAG;
                // Focus is cleared and the keyboard hidden before the task LiveData gets the new
                // active flag.
                newTaskFragment.clearFocusAndHideKeyboard();
                App2.update(newTaskFragment.getTaskViewModel().taskLiveData, new ActiveFlagLambda(checked));
                return;
            }

            default: {
                SettingsMoreFragment settingsMoreFragment = (SettingsMoreFragment) this.owner;
                n = SettingsMoreFragment.DEFAULT_VALUE;
                Preferences preferences = Preferences.INSTANCE;
                // Stores the master sound-effects flag through its delegate, paired with the
                // property at index 38.
                PropertyRef property = Preferences.properties[38];
                Boolean value = checked;
                Preferences.sfxEnabledDelegate.setValue(preferences, property, value);
                // Turning sound effects off also turns off both dependent options, in preferences
                // and on their switches. This keeps the screen in step with the stored values.
                if (!preferences.isSfxEnabled()) {
                    preferences.setSfxAfterHabitCompletionEnabled(false);
                    preferences.setSfxAfterAllHabitCompletionInDayEnabled(false);
                    FragmentSettingsMoreBinding fragmentSettingsMoreBinding = settingsMoreFragment.binding;
                    fragmentSettingsMoreBinding.switchSfxAfterHabitCompletion.setChecked(false);
                    FragmentSettingsMoreBinding fragmentSettingsMoreBinding2 = settingsMoreFragment.binding;
                    fragmentSettingsMoreBinding2.switchSfxAfterAllHabitCompletionInDay.setChecked(false);
                }
                // The mascot icon follows the new state, on or off.
                settingsMoreFragment.updateMascotIcon(checked);
                return;
            }
        }
    }
}
