/*
 * Stand-in for the listener of the passcode view (com.hanks.passcodeview.PasscodeView, not served
 * by the registry here), under the name that the app's code imports: the view hands it the code
 * once it is set or matched, and calls onCancel when a code is refused.
 */
package app.passcode;

public interface PasscodeInputCallback {
    void onCancel();

    void onPasscodeEntered(String number);
}
