/*
 * Reads the special-days offer from a remote config key and turns its JSON into a
 * SpecialDaysOffer. parseOffer needs four keys and two parseable days. A missing key, an
 * unparseable day or any other exception yields null, and day failures and exceptions are also
 * sent to the crash log. loadOffer wraps parseOffer so remote-config errors end in null too.
 */
package app.calendar;

import com.garvonex.daldavex.model.data.SpecialDaysOffer;

import app.backup.RemoteConfigManager;
import com.garvonex.daldavex.app.manager.CrashlyticsManager;
import com.google.gson.Gson;
import app.logging.AppLogger;

import java.util.Map;
import java.util.Objects;

public final class SpecialDaysOfferParser {
    public static SpecialDaysOffer parseOffer(String value) {
        // Empty config value means no offer is set.
        if (value.length() == 0) {
            return null;
        }

        Map obj;

        try {
            obj = (Map) new Gson().fromJson(value, Map.class);

            Objects.requireNonNull(obj);

            // A null here covers both a missing key and an explicit JSON null.
            if (obj.get("startDay") == null) {
                return null;
            }
            if (obj.get("endDayIncluded") == null) {
                return null;
            }
            if (obj.get("offerPostfix") == null) {
                return null;
            }
            if (obj.get("afterShowingTutorial") == null) {
                return null;
            }

            // Day failures are reported here rather than in the outer catch, so the message
            // carries the value that failed.
            CalendarDay startDay = app.helpers.AppFactory.parseDay(String.valueOf(obj.get("startDay")));
            if (startDay == null) {
                String message = "Can't parse start day in Special Days Offer with value " + obj.get("startDay");
                Exception exception = new Exception(message);
                CrashlyticsManager.logException(exception);
                AppLogger.logException(exception);
                return null;
            }

            CalendarDay endDay = app.helpers.AppFactory.parseDay(String.valueOf(obj.get("endDayIncluded")));
            if (endDay == null) {
                String message = "Can't parse end day in Special Days Offer with value " + obj.get("endDayIncluded");
                Exception exception = new Exception(message);
                CrashlyticsManager.logException(exception);
                AppLogger.logException(exception);
                return null;
            }

            String offerPostfix = String.valueOf(obj.get("offerPostfix"));
            // parseBoolean is true only for "true" in any letter case, so JSON true or "TRUE"
            // gives true and anything else false.
            boolean afterShowingTutorial = Boolean.parseBoolean(String.valueOf(obj.get("afterShowingTutorial")));

            int screenVersion;
            try {
                // Optional key: when it is missing, or its value is one parseInt rejects, the
                // result is 1.
                screenVersion = obj.containsKey("screenVersion")
                        ? Integer.parseInt(String.valueOf(obj.get("screenVersion")))
                        : 1;
            } catch (Exception ignored) {
                screenVersion = 1;
            }

            return new SpecialDaysOffer(startDay, endDay, offerPostfix, afterShowingTutorial, screenVersion);
        } catch (Exception exception) {
            AppLogger.logException(exception);
            CrashlyticsManager.logException(exception);
            return null;
        }
    }

    /**
     * Any exception while reading the key is swallowed and null returned, the same as when no
     * offer is set.
     */
    public static SpecialDaysOffer loadOffer() {
        SpecialDaysOffer offer = null;

        try {
            String key = "special_days_offer";
            String str = RemoteConfigManager.INSTANCE.getString(key);
            offer = parseOffer(str);
        } catch (Exception e) {
        }
        return offer;
    }
}
