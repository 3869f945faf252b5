/*
 * Turns a JSON string into an AllEngageNotificationConfig holding one config per notification
 * type, TYPE_1 through TYPE_4. The companion parser builds each config from the same decoded map.
 */
package app.calendar;

import com.garvonex.daldavex.app.manager.EngageNotificationManager;
import com.garvonex.daldavex.model.data.AllEngageNotificationConfig;
import com.garvonex.daldavex.model.data.EngageNotificationConfig;

import java.util.Map;

public final class EngageNotificationConfigParser {

    public static AllEngageNotificationConfig parseConfigs(String json) {
        if (json.length() == 0) {
            return null;
        }

        Map map = (Map) (new oc.e_2()).b(Map.class, json);
        // An empty string, or a decoded map that is null, yields null instead of a config set.
        if (map == null) {
            return null;
        }
        Map configMap = (Map) map;

        EngageConfigParser parser = EngageNotificationConfig.Companion;
        EngageNotificationManager.EngageNotificationType type1 = EngageNotificationManager.EngageNotificationType.TYPE_1;
        // getClass() is called only for its effect of throwing NullPointerException if the
        // companion is null, before any parsing begins.
        parser.getClass();
        EngageNotificationConfig config1 = parser.parseConfig(configMap, type1);
        EngageNotificationConfig config2 = parser.parseConfig(configMap, EngageNotificationManager.EngageNotificationType.TYPE_2);
        EngageNotificationConfig config3 = parser.parseConfig(configMap, EngageNotificationManager.EngageNotificationType.TYPE_3);
        EngageNotificationConfig config4 = parser.parseConfig(configMap, EngageNotificationManager.EngageNotificationType.TYPE_4);

        return new AllEngageNotificationConfig(config1, config2, config3, config4);
    }
}
