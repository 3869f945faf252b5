/*
 * Sends Firebase Analytics events. The static initializer takes the analytics instance from
 * FragmentScopes when the class loads, so that instance must be set before first use.
 * logEngageNotificationTapped maps a notification type to its CustomEvent and passes the event
 * name with empty parameters to logEvent. logEvent fills a fresh AnalyticsEventBuilder through the
 * given function and logs its bundle.
 */
package app.backup;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.garvonex.daldavex.app.manager.CustomEvent;
import com.garvonex.daldavex.app.manager.EngageNotificationType;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import app.analytics.AnalyticsEventBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.rx.internal.FragmentScopes;

public abstract class FirebaseEngageEvents {
    public static final FirebaseAnalytics firebaseAnalytics;

    static {
        // If FragmentScopes.firebaseAnalytics is still null, the next call throws and class
        // initialization fails. Java then rejects every later use of this class with
        // NoClassDefFoundError.
        FirebaseAnalytics firebaseAnalytics2 = FragmentScopes.firebaseAnalytics;
        if (firebaseAnalytics2 != null) {
            firebaseAnalytics = firebaseAnalytics2;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    public static void logEngageNotificationTapped(EngageNotificationType engageNotificationManager$EngageNotificationType) {
        CustomEvent customEvent;
        // A null type makes the enum switch throw NullPointerException.
        switch (engageNotificationManager$EngageNotificationType) {
            case TYPE_1:
                customEvent = CustomEvent.ENGAGE_NOTIFICATION_TYPE_1_TAPPED;
                break;
            case TYPE_2:
                customEvent = CustomEvent.ENGAGE_NOTIFICATION_TYPE_2_TAPPED;
                break;
            case TYPE_3:
                customEvent = CustomEvent.ENGAGE_NOTIFICATION_TYPE_3_TAPPED;
                break;
            case TYPE_4:
                customEvent = CustomEvent.ENGAGE_NOTIFICATION_TYPE_4_TAPPED;
                break;
            // Reached by any constant other than the four mapped ones.
            default:
                throw new NoWhenBranchMatchedException();
        }
        logEvent(customEvent.getEventName(), EventParamLogger.emptyParams);
    }

    public static void logEvent(String str, Function1<? super AnalyticsEventBuilder, Unit> clickListener) {
        FirebaseAnalytics firebaseAnalytics2 = firebaseAnalytics;
        AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEventBuilder();
        // The function must fill the builder before its bundle is read on the next line.
        clickListener.invoke(analyticsEventBuilder);
        firebaseAnalytics2.logEvent(str, analyticsEventBuilder.bundle);
    }
}
