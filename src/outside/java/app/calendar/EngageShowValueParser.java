/*
 * Reads one type's show record from a nested map. The entry under the type's normalized name must
 * be a map holding "showCount" and "lastShowTime", which become an EngageNotificationShowValue for
 * that type. A null map, a missing or non-map entry, or a missing field gives null.
 */
package app.calendar;

import checks.Checks;
import com.garvonex.daldavex.app.manager.EngageNotificationManager.EngageNotificationType;
import com.garvonex.daldavex.model.data.EngageNotificationShowValue;

import java.util.Date;
import java.util.Map;

public final class EngageShowValueParser {
    public static EngageNotificationShowValue parseShowValue(Map map, EngageNotificationType engageNotificationType) {
        Object entry;
        Map values;
        Checks.checkParameterNotNull(engageNotificationType, "engageNotificationType");
        if (map == null || (entry = map.get(engageNotificationType.getNormalizedString())) == null) {
            return null;
        }
        if (entry instanceof Map) {
            values = (Map) entry;
        } else {
            values = null;
        }
        if (values == null) {
            return null;
        }
        Object showCountValue = values.get("showCount");
        if (showCountValue != null) {
            String showCountText = showCountValue.toString();
            if (showCountText != null) {
                // Parsed from the value's toString(), so non-integer text throws
                // NumberFormatException instead of returning null; lastShowTime is likewise parsed
                // with Long.parseLong.
                int showCount = Integer.parseInt(showCountText);
                Object lastShowTimeValue = values.get("lastShowTime");
                if (lastShowTimeValue != null) {
                    // The last show time is stored as epoch milliseconds.
                    return new EngageNotificationShowValue(engageNotificationType, showCount, new Date(Long.parseLong(lastShowTimeValue.toString())));
                }
            }
        }
        return null;
    }
}
