/*
 * Navigation action from the today screen to the passcode-check screen that carries two flags as
 * arguments; this form always sends deletePasscode false and checkPasscodeMatch true.
 */
package app.ui.handlers;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.garvonex.daldavex.R;

public final class ToCheckPasscodeAction implements NavDirections {
    public final boolean deletePasscode;
    public final boolean checkPasscodeMatch;

    /**
     * The values are fixed and no constructor takes others, so all instances are equal and share
     * one hash code.
     */
    public ToCheckPasscodeAction() {
        this.deletePasscode = false;
        this.checkPasscodeMatch = true;
    }

    @Override
    public final Bundle getArguments() {
        final Bundle bundle = new Bundle();
        // The bundle keys are the argument names, so renaming one here changes what the
        // destination receives.
        bundle.putBoolean("deletePasscode", this.deletePasscode);
        bundle.putBoolean("checkPasscodeMatch", this.checkPasscodeMatch);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_fragmentToday_to_fragmentCheckPasscode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ToCheckPasscodeAction)) return false;
        final ToCheckPasscodeAction that = (ToCheckPasscodeAction) other;
        if (this.deletePasscode != that.deletePasscode) {
            return false;
        }
        if (this.checkPasscodeMatch != that.checkPasscodeMatch) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the flags with a factor of 31; with the fixed values this gives 0 * 31 + 1 = 1.
        int result = this.deletePasscode ? 1 : 0;
        result = result * 31;
        result = result + (this.checkPasscodeMatch ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        // Lists both flags, e.g. deletePasscode=false and checkPasscodeMatch=true for every
        // instance.
        return "ActionFragmentTodayToFragmentCheckPasscode(deletePasscode=" + this.deletePasscode + ", checkPasscodeMatch=" + this.checkPasscodeMatch + ")";
    }
}
