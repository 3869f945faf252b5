/*
 * Sends a SUBSCRIPTION_SCREEN_VIEW analytics event through Firebase with empty parameters, then
 * raises the stored view counter.
 */
package app.ui.handlers;

import com.garvonex.daldavex.app.manager.CustomEvent;
import com.garvonex.daldavex.app.manager.Preferences;

import app.backup.EventParamLogger;
import app.backup.FirebaseEngageEvents;

/** Run when the paywall opens: logs the view and counts it. */
public final class SubscriptionScreenViewAction {
    public final void invoke() {
        FirebaseEngageEvents.logEvent(CustomEvent.SUBSCRIPTION_SCREEN_VIEW.getEventName(), EventParamLogger.emptyParams);
        Preferences preferences = Preferences.INSTANCE;
        // A stored count of 4 becomes 5, and the new value is written back at once.
        int count = preferences.getSubscriptionScreenViewCount() + 1;
        preferences.setSubscriptionScreenViewCount(count);
    }
}
