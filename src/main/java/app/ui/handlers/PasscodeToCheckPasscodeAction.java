/*
 * Navigation directions for the move from the passcode screen to the check-passcode screen.
 * getActionId names the navigation action, and getArguments packs the two flags into a Bundle
 * under keys that match the field names. Equality, hashing and toString use exactly the two
 * booleans, so two instances with the same flags are interchangeable.
 */
package app.ui.handlers;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.garvonex.daldavex.R;

public final class PasscodeToCheckPasscodeAction implements NavDirections {
    public final boolean deletePasscode;
    public final boolean checkPasscodeMatch;

    public PasscodeToCheckPasscodeAction(boolean deletePasscode, boolean checkPasscodeMatch) {
        this.deletePasscode = deletePasscode;
        this.checkPasscodeMatch = checkPasscodeMatch;
    }

    @Override
    public final Bundle getArguments() {
        // Builds a new Bundle on every call, so a caller can change it without affecting this
        // object or later calls.
        Bundle bundle = new Bundle();
        bundle.putBoolean("deletePasscode", this.deletePasscode);
        bundle.putBoolean("checkPasscodeMatch", this.checkPasscodeMatch);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_fragmentPasscode_to_fragmentCheckPasscode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PasscodeToCheckPasscodeAction)) {
            return false;
        } else {
            PasscodeToCheckPasscodeAction action = (PasscodeToCheckPasscodeAction) other;
            if (this.deletePasscode != action.deletePasscode) {
                return false;
            } else {
                return this.checkPasscodeMatch == action.checkPasscodeMatch;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Each flag maps to 0 or 1, and the first is weighted by 31. For example, (true,false)
        // gives 31, (false,true) gives 1 and (true,true) gives 32, so all four combinations hash
        // differently.
        int deletePasscode = this.deletePasscode ? 1 : 0;
        int result = (deletePasscode != 0 ? 1 : deletePasscode) * 31;
        int checkPasscodeMatch = this.checkPasscodeMatch ? 1 : 0;
        return result + (checkPasscodeMatch == 0 ? checkPasscodeMatch : 1);
    }

    @Override
    public final String toString() {
        return "ActionFragmentPasscodeToFragmentCheckPasscode(deletePasscode=" + this.deletePasscode + ", checkPasscodeMatch=" + this.checkPasscodeMatch + ')';
    }
}
