/*
 * Reads the stored show values from Preferences and builds an AllEngageNotificationShowValues with
 * one entry per notification type, TYPE_1 through TYPE_4.
 */
package app.calendar;

import com.garvonex.daldavex.app.manager.EngageNotificationManager;
import com.garvonex.daldavex.app.manager.Preferences;
import com.garvonex.daldavex.model.data.AllEngageNotificationShowValues;
import com.garvonex.daldavex.model.data.EngageNotificationShowValue;

import java.util.Map;

public final class EngageNotificationShowValuesLoader {

    public static AllEngageNotificationShowValues load() {
        Preferences f = Preferences.INSTANCE;
        Object storedValue = Preferences.allEngageNotificationShowValue.getValue(f, Preferences.properties[62]);
        Map map;
        // Anything stored that is not a Map, including null, becomes a null map. Parsing still
        // goes ahead, so parseShowValue receives null for all four types.
        if (storedValue instanceof Map) {
            map = (Map) storedValue;
        } else {
            map = null;
        }

        EngageShowValueParser parser = EngageNotificationShowValue.Companion;
        EngageNotificationManager.EngageNotificationType type1 = EngageNotificationManager.EngageNotificationType.TYPE_1;
        // The result is unused. This call throws NullPointerException if the companion is null,
        // before any value is parsed.
        parser.getClass();

        // All four types are read from the same map, so the four calls differ only in the type
        // passed in.
        EngageNotificationShowValue value1 = parser.parseShowValue(map, type1);
        EngageNotificationShowValue value2 = parser.parseShowValue(map, EngageNotificationManager.EngageNotificationType.TYPE_2);
        EngageNotificationShowValue value3 = parser.parseShowValue(map, EngageNotificationManager.EngageNotificationType.TYPE_3);
        EngageNotificationShowValue value4 = parser.parseShowValue(map, EngageNotificationManager.EngageNotificationType.TYPE_4);

        return new AllEngageNotificationShowValues(value1, value2, value3, value4);
    }
}
