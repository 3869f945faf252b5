package app.ui

import app.logging.AppLogger
import app.passcode.PasscodeInputCallback
import com.garvonex.daldavex.app.App
import com.garvonex.daldavex.app.manager.CrashlyticsManager
import com.garvonex.daldavex.app.manager.Preferences

/**
 * SetPasscodeFragment's listener: stores the code that the passcode view hands on and goes back.
 * The same body stands as onNumberEntered of the merged q3/c0_2.kt, which stays out of the build.
 */
class CommonHelpersKt : PasscodeInputCallback {
    override fun onCancel() {
    }

    override fun onPasscodeEntered(number: String) {
        Preferences.passcode = number
        // The passcode is stored before this, so it stays saved even if going back fails; the
        // failure is only logged and reported.
        try {
            App.instance.activity?.getNavController()?.popBackStack()
        } catch (e: Exception) {
            AppLogger.logException(e)
            CrashlyticsManager.logException(e)
        }
    }
}
