/*
 * Holds the two navigation flags for the passcode check screen and rebuilds them from an argument
 * bundle, with value equality so that equal flag pairs compare and hash alike.
 */
package app.ui.handlers;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class CheckPasscodeFragmentArgs implements NavArgs {
    public final boolean checkPasscodeMatch;
    public final boolean deletePasscode;

    /**
     * Takes deletePasscode first and then checkPasscodeMatch, the reverse of the field
     * declarations.
     */
    public CheckPasscodeFragmentArgs(boolean deletePasscode, boolean checkPasscodeMatch) {
        this.deletePasscode = deletePasscode;
        this.checkPasscodeMatch = checkPasscodeMatch;
    }

    public static final CheckPasscodeFragmentArgs fromBundle(Bundle bundle) {
        // Sets the loader the bundle uses to unparcel its contents before either flag is read.
        bundle.setClassLoader(CheckPasscodeFragmentArgs.class.getClassLoader());
        // An absent key gives false, so an empty bundle gives both flags false.
        boolean deletePasscode = bundle.containsKey("deletePasscode") ? bundle.getBoolean("deletePasscode") : false;
        String key = "checkPasscodeMatch";
        boolean checkPasscodeMatch = bundle.containsKey(key) ? bundle.getBoolean(key) : false;
        CheckPasscodeFragmentArgs checkPasscodeFragmentArgs = new CheckPasscodeFragmentArgs(deletePasscode, checkPasscodeMatch);
        return checkPasscodeFragmentArgs;
    }

    @Override 
    public final boolean equals(Object object) {
        boolean same = true;
        if (this == object) {
            return same;
        }
        boolean isArgs = object instanceof CheckPasscodeFragmentArgs;
        if (!isArgs) {
            return false;
        }
        CheckPasscodeFragmentArgs other = (CheckPasscodeFragmentArgs) object;
        // Equality compares the two flags and nothing else.
        if (this.deletePasscode != other.deletePasscode) {
            return false;
        }
        boolean matchFlag = this.checkPasscodeMatch;
        boolean otherMatchFlag = other.checkPasscodeMatch;
        if (matchFlag != otherMatchFlag) {
            return false;
        }
        return same;
    }

    @Override 
    public final int hashCode() {
        int matchHash;
        int result;
        boolean deleteFlag = this.deletePasscode;
        if (deleteFlag) {
            result = 1;
        } else {
            result = 0;
        }
        // The hash is the delete flag times 31 plus the match flag, giving 0, 1, 31 or 32, a
        // different value for each of the four flag combinations; delete true with match false
        // gives 31.
        result *= 31;
        boolean matchFlag = this.checkPasscodeMatch;
        if (!matchFlag) {
            matchHash = 0;
        } else {
            matchHash = 1;
        }
        return result + matchHash;
    }

    public final String toString() {
        return "CheckPasscodeFragmentArgs(deletePasscode=" + this.deletePasscode + ", checkPasscodeMatch=" + this.checkPasscodeMatch + ')';
    }
}
