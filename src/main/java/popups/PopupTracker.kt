package popups

import app.logging.AppLogger

/** Keeps track of the pending app popups shown (AppHelper.showPendingAppPopup), in the app's log. */
object PopupTracker {
    fun markShown(popup: String) {
        AppLogger.info("Popups: showing the pending popup \"$popup\"")
    }
}
