package app.ui.handlers;

import com.garvonex.daldavex.R;
import com.garvonex.daldavex.app.manager.Preferences;
import com.garvonex.daldavex.view.activity.MainActivity;
import com.garvonex.daldavex.view.fragment.CheckPasscodeFragment;

import app.backup.AppState;
import app.core.App2;
import app.format.CrashReporter;
import app.logging.AppLogger;
import app.passcode.PasscodeInputCallback;

/**
 * Handles passcode input on CheckPasscodeFragment. The navigation args choose among three
 * outcomes: a match check, a deletion, or a change.
 */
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
        Object args = checkPasscodeFragment.navArgs.getValue();
        checkPasscodeMatch = ((CheckPasscodeFragmentArgs) args).checkPasscodeMatch;
        // checkPasscodeMatch takes priority. deletePasscode is read only when it is false.
        if (checkPasscodeMatch) {
            try {
                // The locked flag is set before navigating and stays set if navigation throws.
                // With a null mainActivity, no navigation happens at all.
                AppState.isLocked = true;
                MainActivity mainActivity = App2.getInstance().mainActivity;
                if (mainActivity != null) {
                    mainActivity.getNavController().k();
                    return;
                }
                return;
            } catch (Exception exception) {
                // Errors in the fallback are only logged, so no exception ever leaves this
                // callback.
                CrashReporter.log("Checking passcode!");
                AppLogger.logError(exception);
                CrashReporter.recordException(exception);
                try {
                    MainActivity mainActivity2 = App2.getInstance().mainActivity;
                    if (mainActivity2 != null) {
                        mainActivity2.getNavController().h(R.id.fragmentToday, null, null);
                        return;
                    }
                    return;
                } catch (Exception navigationException) {
                    AppLogger.logError(navigationException);
                    return;
                }
            }
        }
        Object deleteArgs = checkPasscodeFragment.navArgs.getValue();
        if (((CheckPasscodeFragmentArgs) deleteArgs).deletePasscode) {
            CrashReporter.log("Deleting passcode...");
            // The passcode is cleared before navigating, so it is removed even when navigation
            // fails.
            Preferences.INSTANCE.setPasscode(null);
            try {
                MainActivity mainActivity5 = App2.getInstance().mainActivity;
                if (mainActivity5 != null) {
                    mainActivity5.getNavController().k();
                }
            } catch (Exception exception) {
                AppLogger.logError(exception);
                CrashReporter.recordException(exception);
                try {
                    MainActivity mainActivity6 = App2.getInstance().mainActivity;
                    if (mainActivity6 != null) {
                        mainActivity6.getNavController().h(R.id.fragmentToday, null, null);
                    }
                } catch (Exception navigationException) {
                    CrashReporter.recordException(navigationException);
                }
            }
        } else {
            // With neither flag set, both navigation calls share one try. If the first throws,
            // fragmentSetPasscode is never opened.
            CrashReporter.log("Changing passcode...");
            try {
                MainActivity mainActivity3 = App2.getInstance().mainActivity;
                if (mainActivity3 != null) {
                    mainActivity3.getNavController().k();
                }
                MainActivity mainActivity4 = App2.getInstance().mainActivity;
                if (mainActivity4 != null) {
                    mainActivity4.getNavController().h(R.id.fragmentSetPasscode, null, null);
                }
            } catch (Exception exception) {
                AppLogger.logError(exception);
                CrashReporter.recordException(exception);
            }
        }
    }
}
