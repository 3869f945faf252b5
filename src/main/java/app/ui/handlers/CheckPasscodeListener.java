/*
 * Reacts to a passcode entry on the check screen by reading that screen's navigation flags and
 * choosing one outcome: confirming a match, deleting the stored passcode, or moving on to set a
 * new one. The match flag wins over the delete flag, and the delete flag over a change. Each
 * navigation step goes through the current main activity and does nothing when there is none. On a
 * failure the match and delete outcomes log the error and try to fall back to the today screen.
 */
package app.ui.handlers;

import com.garvonex.daldavex.R;
import com.garvonex.daldavex.app.manager.Preferences;
import com.garvonex.daldavex.view.activity.MainActivity;
import com.garvonex.daldavex.view.fragment.CheckPasscodeFragment;

import app.backup.AppState;
import com.garvonex.daldavex.app.App;
import com.garvonex.daldavex.app.manager.CrashlyticsManager;
import app.logging.AppLogger;
import app.passcode.PasscodeInputCallback;

public final class CheckPasscodeListener implements PasscodeInputCallback {
    public final CheckPasscodeFragment fragment;

    public CheckPasscodeListener(CheckPasscodeFragment checkPasscodeFragment) {
        this.fragment = checkPasscodeFragment;
    }

    @Override
    public final void onCancel() {
    }

    @Override 
    public final void onPasscodeEntered(String number) {
        boolean checkPasscodeMatch;
        CheckPasscodeFragment checkPasscodeFragment = this.fragment;
        Object args = checkPasscodeFragment.getNavArgs();
        checkPasscodeMatch = ((CheckPasscodeFragmentArgs) args).checkPasscodeMatch;
        if (checkPasscodeMatch) {
            try {
                // The lock flag is set before navigating, so it stays set even if the pop below
                // fails.
                AppState.isLocked = true;
                MainActivity mainActivity = App.getInstance().getActivity();
                if (mainActivity != null) {
                    // Popping the back stack leaves the check screen for the one beneath it.
                    mainActivity.getNavController().popBackStack();
                    return;
                }
                return;
            } catch (Exception exception) {
                CrashlyticsManager.logMessage("Checking passcode!");
                AppLogger.logException(exception);
                CrashlyticsManager.logException(exception);
                try {
                    MainActivity mainActivity2 = App.getInstance().getActivity();
                    if (mainActivity2 != null) {
                        mainActivity2.getNavController().navigate(R.id.fragmentToday, null, null);
                        return;
                    }
                    return;
                } catch (Exception navigationException) {
                    AppLogger.logException(navigationException);
                    return;
                }
            }
        }
        Object deleteArgs = checkPasscodeFragment.getNavArgs();
        if (((CheckPasscodeFragmentArgs) deleteArgs).deletePasscode) {
            CrashlyticsManager.logMessage("Deleting passcode...");
            // The stored passcode is cleared before navigating, so it stays cleared even if
            // leaving the screen fails.
            Preferences.INSTANCE.setPasscode(null);
            try {
                MainActivity mainActivity5 = App.getInstance().getActivity();
                if (mainActivity5 != null) {
                    mainActivity5.getNavController().popBackStack();
                }
            } catch (Exception exception) {
                AppLogger.logException(exception);
                CrashlyticsManager.logException(exception);
                try {
                    MainActivity mainActivity6 = App.getInstance().getActivity();
                    if (mainActivity6 != null) {
                        mainActivity6.getNavController().navigate(R.id.fragmentToday, null, null);
                    }
                } catch (Exception navigationException) {
                    CrashlyticsManager.logException(navigationException);
                }
            }
        } else {
            // This is reached when neither flag is set: the check screen is popped and the
            // set-passcode screen opened, so a new passcode is asked for only after the current
            // one was entered.
            CrashlyticsManager.logMessage("Changing passcode...");
            try {
                MainActivity mainActivity3 = App.getInstance().getActivity();
                if (mainActivity3 != null) {
                    mainActivity3.getNavController().popBackStack();
                }
                MainActivity mainActivity4 = App.getInstance().getActivity();
                if (mainActivity4 != null) {
                    mainActivity4.getNavController().navigate(R.id.fragmentSetPasscode, null, null);
                }
            } catch (Exception exception) {
                AppLogger.logException(exception);
                CrashlyticsManager.logException(exception);
            }
        }
    }
}
