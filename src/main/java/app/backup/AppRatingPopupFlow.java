/*
 * Sets the shared AppFlags.ratingFlowStarted flag, logs, and passes the stored activity to
 * ViewFinder.startRatingFlow; any Exception is sent to both loggers and swallowed.
 */
package app.backup;

import android.app.Activity;

import com.garvonex.daldavex.app.manager.CrashlyticsManager;
import app.logging.AppLogger;
import app.tasks.ViewFinder;
import core.AppFlags;

/**
 * Starts the rating popup for the captured activity.
 */
public final class AppRatingPopupFlow {
    public final Activity activity;

    public AppRatingPopupFlow(Activity $activity) {
        this.activity = $activity;
    }

    public final void startRatingFlow() {
        try {
            // Set before the call, so the flag stays true even when starting the flow throws.
            AppFlags.ratingFlowStarted = true;
            AppLogger.logInfo("Starting the flow of app rating popup.");
            ViewFinder.startRatingFlow(this.activity);
        } catch (Exception it) {
            AppLogger.logException(it);
            CrashlyticsManager.logException(it);
        }
    }
}
