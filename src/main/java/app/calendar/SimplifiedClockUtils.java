/*
 * Turns "hours:minutes" text into SimplifiedClock values and reads the current local time as one.
 */
package app.calendar;

import com.garvonex.daldavex.model.data.SimplifiedClock;

import app.logging.AppLogger;

import java.util.List;

import kotlin.text.StringsKt;

import org.threeten.bp.LocalTime;

public final class SimplifiedClockUtils {
    /**
     * Returns null unless the text has exactly two colon-separated parts. Example: "07:05" gives 7
     * and 5, "00:30" gives 0 and 30, "7:5:0" gives null.
     */
    public static SimplifiedClock parseClock(String text) {
        try {
            List parts = StringsKt.split(text, new String[]{":"}, false, 0);
            if (parts.size() != 2) {
                return null;
            }
            String hours = StringsKt.trimStart((String) parts.get(0), '0');
            // An empty string after trimStart counts as 0 instead of reaching parseInt.
            int hour = hours.length() == 0 ? 0 : Integer.parseInt(hours);
            String minutes = StringsKt.trimStart((String) parts.get(1), '0');
            int minute = minutes.length() == 0 ? 0 : Integer.parseInt(minutes);
            return new SimplifiedClock(hour, minute);
        } catch (Exception e) {
            AppLogger.log("Can't create SimplifiedClock from " + text + "!");
            return null;
        }
    }

    public static SimplifiedClock currentClock() {
        LocalTime time = LocalTime.now();
        return new SimplifiedClock(time.getHour(), time.getMinute());
    }
}
