/*
 * Turns a JSON text into a CustomPremiumGift holding an hour count and a rating-button flag,
 * returning null for empty input, missing keys or failed conversions, the last being logged to
 * AppLogger and CrashlyticsManager.
 */
package app.calendar;

import com.garvonex.daldavex.app.manager.CrashlyticsManager;
import com.google.gson.Gson;
import app.logging.AppLogger;

import com.garvonex.daldavex.model.data.CustomPremiumGift;

import java.util.Map;

public final class CustomPremiumGiftParser {

    public static CustomPremiumGift parseCustomPremiumGift(String json) {
        boolean isEmpty;
        // The argument must not be null: length() runs before the try, so null throws instead of
        // returning null.
        if (json.length() == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        if (isEmpty) {
            return null;
        }
        try {
            Object parsed = new Gson().fromJson(json, Map.class);
            if (parsed == null) {
                return null;
            }
            Map map = (Map) parsed;
            Object afterHours = map.get("afterHours");
            if (afterHours == null) {
                return null;
            }
            Object showRatingButton = map.get("showRatingButton");
            if (showRatingButton == null) {
                return null;
            }
            int parseInt = Integer.parseInt(String.valueOf(afterHours));
            // afterHours must read as a plain integer; showRatingButton is false unless its text
            // is true.
            return new CustomPremiumGift(parseInt, Boolean.parseBoolean(String.valueOf(showRatingButton)));
        } catch (Exception e) {
            AppLogger.logException(e);
            CrashlyticsManager.logException(e);
            return null;
        }
    }
}
