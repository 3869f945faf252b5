/*
 * Turns a JSON text into a ConfigurableOffer, returning null rather than throwing for absent
 * input, missing fields or failed conversions. Gson reads the text into an untyped Map, from which
 * six keys are required and startedAt is optional. Each value is converted through its string
 * form, and any exception during parsing or conversion is logged to AppLogger and
 * CrashlyticsManager before null is returned.
 */
package app.calendar;

import com.garvonex.daldavex.app.manager.CrashlyticsManager;
import com.google.gson.Gson;
import app.logging.AppLogger;

import com.garvonex.daldavex.model.data.ConfigurableOffer;


import java.util.Date;
import java.util.Map;

public final class ConfigurableOfferParser {

    public static ConfigurableOffer parseConfigurableOffer(String json) {
        Object startedAtDate;
        boolean isEmpty = false;
        // Null and empty text both return null without any logging.
        if (json == null || json.length() == 0) {
            isEmpty = true;
        }
        if (isEmpty) {
            return null;
        }
        try {
            Object parsed = new Gson().fromJson(json, Map.class);
            // A JSON literal null makes Gson return null; the exception thrown here is caught
            // below, so it also ends as a logged null result.
            java.util.Objects.requireNonNull(parsed);
            Map map = (Map) parsed;
            Object offerPostfix = map.get("offerPostfix");
            String startedAtText = null;
            // A missing required key ends parsing with null, without logging, before any value is
            // converted.
            if (offerPostfix == null) {
                return null;
            }
            Object appLaunchCount = map.get("appLaunchCountGreaterThan");
            if (appLaunchCount == null) {
                return null;
            }
            Object habitCount = map.get("habitCountGreaterThan");
            if (habitCount == null) {
                return null;
            }
            Object subscriptionViewCount = map.get("subscriptionViewCountGreaterThan");
            if (subscriptionViewCount == null) {
                return null;
            }
            Object validityHours = map.get("validityHours");
            if (validityHours == null) {
                return null;
            }
            Object afterShowingTutorial = map.get("afterShowingTutorial");
            if (afterShowingTutorial == null) {
                return null;
            }
            String offerPostfixText = String.valueOf(offerPostfix);
            int parseInt = Integer.parseInt(String.valueOf(appLaunchCount));
            int parseInt2 = Integer.parseInt(String.valueOf(habitCount));
            int parseInt3 = Integer.parseInt(String.valueOf(subscriptionViewCount));
            Object startedAt = map.get("startedAt");
            if (startedAt != null) {
                startedAtText = startedAt.toString();
            }
            if (startedAtText != null) {
                // startedAt is read as milliseconds since the epoch; when the key is absent the
                // offer gets a null date.
                startedAtDate = new Date(Long.parseLong(startedAtText));
            } else {
                startedAtDate = null;
            }
            // Boolean.parseBoolean yields true only for the text true in any letter case, so any
            // other value becomes false instead of an error.
            return new ConfigurableOffer(offerPostfixText, parseInt, parseInt2, parseInt3, (Date) startedAtDate, Integer.parseInt(String.valueOf(validityHours)), Boolean.parseBoolean(String.valueOf(afterShowingTutorial)));
        } catch (Exception e) {
            AppLogger.logException(e);
            CrashlyticsManager.logException(e);
            return null;
        }
    }
}
