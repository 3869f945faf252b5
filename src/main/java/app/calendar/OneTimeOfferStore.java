/*
 * Stores a OneTimeOffer in Preferences as JSON and reads it back. save writes a flat object whose
 * keys and string-formatted numbers are exactly what the private parse expects, so a saved offer
 * parses back to one with the same fields. The public parse turns JSON text into a map and hands
 * the key checks and conversions to the private overload. Any exception thrown along the way
 * becomes a logged null.
 */
package app.calendar;

import com.garvonex.daldavex.app.manager.CrashlyticsManager;
import com.google.gson.Gson;
import app.helpers.AppFactory;
import app.logging.AppLogger;
import com.garvonex.daldavex.app.manager.Preferences;
import com.garvonex.daldavex.model.data.OneTimeOffer;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public final class OneTimeOfferStore {

    public static OneTimeOffer parse(String jsonData) {
        if (jsonData == null || jsonData.length() == 0) {
            return null;
        }
        try {
            // JSON that does not decode to an object, such as an array, throws here and ends in
            // the catch block.
            Map map = (Map) (new Gson().fromJson(jsonData, Map.class));
            java.util.Objects.requireNonNull(map);
            return parse(map);
        } catch (Exception e) {
            AppLogger.logException(e);
            CrashlyticsManager.logException(e);
            return null;
        }
    }

    /**
     * Returns null without logging when any of the seven required keys is absent; only startedAt
     * may be missing. Number conversions are not caught here, so a NumberFormatException reaches
     * the catch block of the public parse.
     */
    private static OneTimeOffer parse(Map<String, ? extends Object> map) {
        if (map.get("startDay") == null) {
            return null;
        } else if (map.get("endDay") == null) {
            return null;
        } else if (map.get("offerPostfix") == null) {
            return null;
        } else if (map.get("claimDurationInMinutes") == null) {
            return null;
        } else if (map.get("appLaunchCountGraterThan") == null) {
            return null;
        } else if (map.get("habitCountGreaterThan") == null) {
            return null;
        } else if (map.get("subscriptionViewCountGreaterThan") == null) {
            return null;
        } else {
            Object startDayValue = map.get("startDay");
            java.util.Objects.requireNonNull(startDayValue);
            // A day string that parseDay cannot read is reported along with its raw value, so the
            // log shows exactly what was stored.
            CalendarDay startDay = AppFactory.parseDay(startDayValue.toString());
            if (startDay == null) {
                String msg = "Can't parse start day in OneTimeOffer with value " + map.get("startDay");
                Exception e = new Exception(msg);
                CrashlyticsManager.logException(e);
                AppLogger.logException(e);
                return null;
            } else {
                Object endDayValue = map.get("endDay");
                java.util.Objects.requireNonNull(endDayValue);
                CalendarDay endDay = AppFactory.parseDay(endDayValue.toString());
                if (endDay == null) {
                    String msg = "Can't parse end day in OneTimeOffer with value " + map.get("endDay");
                    Exception e = new Exception(msg);
                    CrashlyticsManager.logException(e);
                    AppLogger.logException(e);
                    return null;
                } else {
                    String offerPostfix = String.valueOf(map.get("offerPostfix"));
                    // save writes these numbers with String.valueOf, so a stored value such as
                    // "30" reads back as 30.
                    int claimDurationInMinutes = Integer.parseInt(String.valueOf(map.get("claimDurationInMinutes")));
                    int appLaunchCountGraterThan = Integer.parseInt(String.valueOf(map.get("appLaunchCountGraterThan")));
                    int habitCountGreaterThan = Integer.parseInt(String.valueOf(map.get("habitCountGreaterThan")));
                    int subscriptionViewCountGreaterThan = Integer.parseInt(String.valueOf(map.get("subscriptionViewCountGreaterThan")));

                    Object startedAtValue = map.get("startedAt");
                    Date startedAt = null;
                    if (startedAtValue != null) {
                        // startedAt holds epoch milliseconds as text. A missing or null value
                        // leaves the offer without a start time.
                        startedAt = new Date(Long.parseLong(startedAtValue.toString()));
                    }

                    return new OneTimeOffer(startDay, endDay, offerPostfix, claimDurationInMinutes, appLaunchCountGraterThan, habitCountGreaterThan, subscriptionViewCountGreaterThan, startedAt);
                }
            }
        }
    }

    /**
     * Passing null hands null to setBackingFieldOneTimeOffer. A non-null offer must have non-null
     * start and end days, since their key fields are read.
     */
    public static void save(OneTimeOffer offer) {
        Preferences f = Preferences.INSTANCE;
        String json = null;
        if (offer != null) {
            CalendarDay startDay = offer.getStartDay();
            CalendarDay endDay = offer.getEndDay();
            String offerPostfix = offer.getOfferPostfix();
            int claimDurationInMinutes = offer.getClaimDurationInMinutes();
            int appLaunchCountGraterThan = offer.getAppLaunchCountGraterThan();
            int habitCountGreaterThan = offer.getHabitCountGreaterThan();
            int subscriptionViewCountGreaterThan = offer.getSubscriptionViewCountGreaterThan();
            Date startedAt = offer.getStartedAt();
            Long timeMillis = null;
            if (startedAt != null) {
                timeMillis = Long.valueOf(startedAt.getTime());
            }
            String startedAtString = null;
            // A start time of 1000 ms becomes the string "1000". Without a start time, the pair
            // carries null.
            if (timeMillis != null) {
                startedAtString = timeMillis.toString();
            }

            kotlin.Pair[] pairsArray = new kotlin.Pair[8];
            pairsArray[0] = new kotlin.Pair("startDay", startDay.key);
            pairsArray[1] = new kotlin.Pair("endDay", endDay.key);
            pairsArray[2] = new kotlin.Pair("offerPostfix", offerPostfix);
            pairsArray[3] = new kotlin.Pair("claimDurationInMinutes", String.valueOf(claimDurationInMinutes));
            pairsArray[4] = new kotlin.Pair("appLaunchCountGraterThan", String.valueOf(appLaunchCountGraterThan));
            pairsArray[5] = new kotlin.Pair("habitCountGreaterThan", String.valueOf(habitCountGreaterThan));
            pairsArray[6] = new kotlin.Pair("subscriptionViewCountGreaterThan", String.valueOf(subscriptionViewCountGreaterThan));
            pairsArray[7] = new kotlin.Pair("startedAt", startedAtString);

            // The linked map keeps insertion order, so the JSON keys come out in the same order as
            // the pairs above.
            LinkedHashMap linkedMap = kotlin.collections.MapsKt.linkedMapOf(pairsArray);
            Gson gson = new Gson();
            json = gson.toJson(linkedMap);
        }
        f.setBackingFieldOneTimeOffer(json);
    }
}
