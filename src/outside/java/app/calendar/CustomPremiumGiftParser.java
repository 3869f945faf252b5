package app.calendar;

import app.format.CrashReporter;
import app.logging.AppLogger;

import com.garvonex.daldavex.model.data.CustomPremiumGift;

import c7.k_2;

import java.util.Map;

public final class CustomPremiumGiftParser {

    /**
     * json must be non-null, since its length is read before the try. Empty text returns null.
     */
    public static CustomPremiumGift parseCustomPremiumGift(String json) {
        boolean isEmpty;
        if (json.length() == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        if (isEmpty) {
            return null;
        }
        try {
            Object parsed = new oc.e_2().b(Map.class, json);
            k_2.F(parsed);
            Map map = (Map) parsed;
            // Both keys are required. A missing one returns null without conversion.
            Object afterHours = map.get("afterHours");
            if (afterHours == null) {
                return null;
            }
            Object showRatingButton = map.get("showRatingButton");
            if (showRatingButton == null) {
                return null;
            }
            int parseInt = Integer.parseInt(String.valueOf(afterHours));
            return new CustomPremiumGift(parseInt, Boolean.parseBoolean(String.valueOf(showRatingButton)));
        } catch (Exception e) {
            AppLogger.logError(e);
            CrashReporter.report(e);
            return null;
        }
    }
}
