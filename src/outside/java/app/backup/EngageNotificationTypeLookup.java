/*
 * Scans EngageNotificationManager$EngageNotificationType.values() in declaration order and returns
 * the first constant whose normalized string passes the c7.k_2.t comparison with the name, or
 * null.
 */
package app.backup;

import com.garvonex.daldavex.app.manager.EngageNotificationManager$EngageNotificationType;

public final class EngageNotificationTypeLookup {
    public static EngageNotificationManager$EngageNotificationType fromNormalizedName(String normalizedName) {
        c7.k_2.J(normalizedName, "normalizedName");
        for (EngageNotificationManager$EngageNotificationType engageNotificationManager$EngageNotificationType : EngageNotificationManager$EngageNotificationType.values()) {
            // First match wins, so constants sharing a normalized string resolve to the earlier
            // one.
            if (c7.k_2.t(engageNotificationManager$EngageNotificationType.getNormalizedString(), normalizedName)) {
                return engageNotificationManager$EngageNotificationType;
            }
        }
        return null;
    }
}
