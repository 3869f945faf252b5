/*
 * Makes a whole settings row act like its switch, and the index given at construction picks which
 * of three switches a click is forwarded to.
 */
package app.ui.handlers;

import android.view.View;

import com.garvonex.daldavex.view.fragment.SettingsMoreFragment;

import app.binding.FragmentSettingsMoreBinding;

public final class SettingsRowClickListener implements View.OnClickListener {
    public final /* synthetic */ int classId;
    public final /* synthetic */ SettingsMoreFragment fragment;

    public /* synthetic */ SettingsRowClickListener(SettingsMoreFragment settingsMoreFragment, int i) {
        this.classId = i;
        this.fragment = settingsMoreFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.classId;
        SettingsMoreFragment settingsMoreFragment = this.fragment;
        // performClick toggles the switch just as a tap would, so the switch's checked-change
        // listener runs as it does for a tap.
        switch (i) {
            // Index 0 is the extra-delight switch, and index 1 is the sound after a single habit's
            // completion.
            case 0:
                int i2 = SettingsMoreFragment.DEFAULT_VALUE;
                FragmentSettingsMoreBinding fragmentSettingsMoreBinding = settingsMoreFragment.binding;
                fragmentSettingsMoreBinding.switchCompatExtraDelight.performClick();
                return;
            case 1:
                int i3 = SettingsMoreFragment.DEFAULT_VALUE;
                FragmentSettingsMoreBinding fragmentSettingsMoreBinding2 = settingsMoreFragment.binding;
                fragmentSettingsMoreBinding2.switchCompatSFXAfterHabitCompletion.performClick();
                return;
            // Any index other than 0 and 1 goes to the all-habits sound switch, so an out-of-range
            // index is not rejected.
            default:
                int i4 = SettingsMoreFragment.DEFAULT_VALUE;
                FragmentSettingsMoreBinding fragmentSettingsMoreBinding3 = settingsMoreFragment.binding;
                fragmentSettingsMoreBinding3.switchCompatSFXAfterAllHabitsCompletion.performClick();
                return;
        }
    }
}
