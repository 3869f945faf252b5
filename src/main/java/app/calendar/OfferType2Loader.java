/*
 * Rebuilds an OfferType2 from the JSON string kept in Preferences. It returns null when nothing is
 * stored, when a required key is absent or when any value fails to parse. Every failure inside the
 * try block is logged to both the app logger and Crashlytics before null is returned.
 */
package app.calendar;

import com.garvonex.daldavex.app.manager.CrashlyticsManager;
import com.google.gson.Gson;
import app.logging.AppLogger;
import com.garvonex.daldavex.app.manager.Preferences;
import com.garvonex.daldavex.model.data.OfferType2;

import java.util.Date;
import java.util.Map;

public final class OfferType2Loader {

    public static OfferType2 load() {
        Preferences parser = Preferences.INSTANCE;
        String str = parser.getBackingFieldOfferType2();

        if ((str == null || str.length() == 0)) {
            return null;
        }

        try {
            Gson gson = new Gson();
            String str1 = "offerPostfix";
            String str2 = "appLaunchCountGraterThan";
            String str3 = "habitCountGreaterThan";
            String str4 = "subscriptionViewCountGreaterThan";
            String str5 = "daysToAppearAfterInstall";
            String str6 = "startedAt";

            // For the JSON literal null, Gson returns null, and requireNonNull turns that into an
            // exception that the catch block handles.
            Map<String, Object> result = (Map<String, Object>) gson.fromJson(str, Map.class);
            java.util.Objects.requireNonNull(result);
            Map<String, Object> map = result;
            // startedAt is the only key not required here. daysToAppearAfterInstall must be
            // present even though it is read last.
            if (((map.get(str1) != null && map.get(str2) != null) && map.get(str3) != null) && map.get(str4) != null &&
                map.get(str5) != null) {

                String offerPostfixValue = String.valueOf(map.get(str1));
                // parseInt throws on text that is not an integer, and the catch block turns that
                // into a null result.
                int appLaunchCountValue = Integer.parseInt(String.valueOf(map.get(str2)));
                int habitCountValue = Integer.parseInt(String.valueOf(map.get(str3)));
                int subscriptionViewCountValue = Integer.parseInt(String.valueOf(map.get(str4)));

                Object startedAtValue = map.get(str6);
                Date date = null;
                if (startedAtValue != null) {
                    // startedAt is read as epoch milliseconds. When the key is missing, the offer
                    // gets a null date.
                    date = new Date(Long.parseLong(startedAtValue.toString()));
                }

                int days = Integer.parseInt(String.valueOf(map.get(str5)));

                return new OfferType2(offerPostfixValue, appLaunchCountValue, habitCountValue, subscriptionViewCountValue,
                    date, days);
            } else {
                return null;
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            CrashlyticsManager.logException(e);
            return null;
        }
    }
}
