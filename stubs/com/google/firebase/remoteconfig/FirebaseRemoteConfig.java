/*
 * Stand-in for FirebaseRemoteConfig of com.google.firebase:firebase-config (not served by the
 * registry here): keeps the defaults in memory; a fetch reads the settings file on this machine
 * (a JSON object of keys and values, at the path of the system property firebase.remoteconfig.file,
 * else remote-config.json in the working folder) and activates its values over the defaults.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    private final Map<String, Object> defaults = new HashMap<>();
    private final Map<String, Object> activated = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        synchronized (defaults) {
            defaults.putAll(values);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /**
     * Reads the settings file and activates its values; true when they differ from the active
     * ones. A missing file fetches nothing (false); an unreadable one fails the task.
     */
    public Task<Boolean> fetchAndActivate() {
        File file = new File(System.getProperty("firebase.remoteconfig.file", "remote-config.json"));
        if (!file.isFile()) return Tasks.forResult(false);
        Map<String, Object> fetched = new HashMap<>();
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                fetched.put(key, json.get(key));
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (defaults) {
            if (fetched.equals(activated)) return Tasks.forResult(false);
            activated.clear();
            activated.putAll(fetched);
        }
        return Tasks.forResult(true);
    }

    private Object value(String key) {
        synchronized (defaults) {
            return activated.containsKey(key) ? activated.get(key) : defaults.get(key);
        }
    }

    /** Like the real one: a missing key gives false, a string is true for "true", "1", "yes", "on". */
    public boolean getBoolean(String key) {
        Object value = value(key);
        if (value instanceof Boolean) return (Boolean) value;
        return value != null && String.valueOf(value).toLowerCase().matches("1|true|t|yes|y|on");
    }

    /** A missing key gives ""; a fetched JSON object or array gives its JSON text. */
    public String getString(String key) {
        Object value = value(key);
        return value == null ? "" : String.valueOf(value);
    }
}
