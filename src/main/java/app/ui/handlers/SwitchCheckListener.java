/*
 * Handles toggles for two screens, and the index given at construction selects the screen and
 * fixes what the owner fragment is cast to. Index 0 hides the keyboard on the new-task screen and
 * applies the toggle to the editable task. Any other index stores the extra-delight setting and,
 * when it is off, also turns off both sound-effect settings and their switches.
 */
package app.ui.handlers;

import android.widget.CompoundButton;

import com.garvonex.daldavex.app.manager.Preferences;
import com.garvonex.daldavex.view.fragment.SettingsMoreFragment;

import app.binding.FragmentSettingsMoreBinding;
import androidx.fragment.app.Fragment;
import com.garvonex.daldavex.view.fragment.NewTaskFragment;
import app.extensions.LiveDataUpdater;
import app.lambda.TaskFieldLambda;

public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final /* synthetic */ int classId;
    public final /* synthetic */ Fragment owner;

    public SwitchCheckListener(Fragment fragmentHost, int n) {
        this.classId = n;
        this.owner = fragmentHost;
    }

    @Override 
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        int n;
        // If the index's branch does not match the owner's real type, the cast throws
        // ClassCastException.
        switch (this.classId) {
            case 0: {
                NewTaskFragment newTaskFragment = (NewTaskFragment) this.owner;
                newTaskFragment.clearFocusAndHideKeyboard();
                // The keyboard is hidden first, and then the checked value is passed through
                // TaskFieldLambda to the editable task.
                LiveDataUpdater.update(newTaskFragment.getTaskViewModel().getEditableTask(), new TaskFieldLambda(checked, 9));
                return;
            }

            default: {
                SettingsMoreFragment settingsMoreFragment = (SettingsMoreFragment) this.owner;
                n = SettingsMoreFragment.DEFAULT_VALUE;
                Preferences preferences = Preferences.INSTANCE;
                // Stores the extra-delight flag, the master switch of the completion sound effects.
                preferences.setExtraDelightUponTaskCompletion(checked);
                // The flag is read back from the preferences instead of using checked, so the
                // cascade follows the stored value.
                if (!preferences.getExtraDelightUponTaskCompletion()) {
                    preferences.setSfxAfterHabitCompletionEnabled(false);
                    preferences.setSfxAfterAllHabitCompletionInDayEnabled(false);
                    FragmentSettingsMoreBinding fragmentSettingsMoreBinding = settingsMoreFragment.binding;
                    fragmentSettingsMoreBinding.switchCompatSFXAfterHabitCompletion.setChecked(false);
                    FragmentSettingsMoreBinding fragmentSettingsMoreBinding2 = settingsMoreFragment.binding;
                    fragmentSettingsMoreBinding2.switchCompatSFXAfterAllHabitsCompletion.setChecked(false);
                }
                // The mascot icon is updated on every toggle, whether on or off.
                settingsMoreFragment.updateMascotIcon(checked);
                return;
            }
        }
    }
}
