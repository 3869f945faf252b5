package app.calendar;

import com.garvonex.daldavex.model.data.SimplifiedClock;

import app.format.CrashReporter;
import app.logging.AppLogger;

import java.util.List;

public final class SimplifiedClockUtils {
    public static SimplifiedClock parseClock(String text) {
        try {
            List parts = hh.l_2.r0(text, new String[]{":"});
            if (parts.size() != 2) {
                return null;
            }
            String hours = hh.l_2.y0((String) parts.get(0), '0');
            // An empty string after y0 counts as 0 instead of reaching parseInt.
            int hour = hours.length() == 0 ? 0 : Integer.parseInt(hours);
            String minutes = hh.l_2.y0((String) parts.get(1), '0');
            int minute = minutes.length() == 0 ? 0 : Integer.parseInt(minutes);
            return new SimplifiedClock(hour, minute);
        } catch (Exception e) {
            AppLogger.log("Can't create SimplifiedClock from " + text + "!");
            return null;
        }
    }

    public static SimplifiedClock currentClock() {
        vh.k_2 defaultTime = vh.k_2.e;
        vh.a_2 clock = new vh.a_2(vh.y_2.p());
        long currentTimeMillis = System.currentTimeMillis();
        vh.e_2 baseInstant = vh.e_2.c;
        // floorDiv plus the double modulo keep the sub-second part non-negative: -1500 ms gives
        // seconds -2 and 500000000 nanos.
        long seconds = CrashReporter.floorDiv(currentTimeMillis, 1000L);
        long l = 1000;
        vh.e_2 instant = vh.e_2.l((int) ((currentTimeMillis % l + l) % l) * 1000000, seconds);
        vh.z_2 offset = clock.a.n().a(instant);
        // Seconds since local midnight in the clock's zone
        long secondOfDay = (instant.a % 86400L + offset.b) % 86400L;
        // A negative sum is shifted into range: 3600 with offset -18000 gives -14400, then 72000,
        // which is 20:00.
        long normalizedSecondOfDay = secondOfDay < 0L ? secondOfDay + 86400L : secondOfDay;
        vh.k_2 time = vh.k_2.r(instant.b, normalizedSecondOfDay);
        return new SimplifiedClock(time.a, time.b);
    }
}
