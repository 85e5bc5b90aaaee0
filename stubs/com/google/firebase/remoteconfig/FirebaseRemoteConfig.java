// Stand-in for Firebase Remote Config (not served here). There is no config server: a fetch reads a
// local JSON file, a flat object {"key": value, ...}, whose path is given by the Java system
// property `remoteconfig.file` (e.g. -Dremoteconfig.file=/path/rc.json, or
// System.setProperty("remoteconfig.file", ...) in a test before the fetch). fetchAndActivate()
// reads the file, activates its values and succeeds; without the property or the file (or with bad
// JSON) the Task fails and the active values stay as they were. Missing keys give "", 0, false.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseRemoteConfig {
    public static final int LAST_FETCH_STATUS_SUCCESS = -1;
    public static final int LAST_FETCH_STATUS_NO_FETCH_YET = 0;
    public static final int LAST_FETCH_STATUS_FAILURE = 1;
    public static final String FILE_PROPERTY = "remoteconfig.file";

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private volatile Map<String, String> active = Collections.emptyMap();
    private volatile int lastFetchStatus = LAST_FETCH_STATUS_NO_FETCH_YET;

    private FirebaseRemoteConfig() {}

    public static FirebaseRemoteConfig getInstance() { return INSTANCE; }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        String path = System.getProperty(FILE_PROPERTY);
        try {
            if (path == null) throw new IOException("No config server: system property " + FILE_PROPERTY + " is not set");
            JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
            Map<String, String> values = new HashMap<>();
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                values.put(key, String.valueOf(json.get(key)));
            }
            active = values;
            lastFetchStatus = LAST_FETCH_STATUS_SUCCESS;
            // This stub answers true after every successful read, whereas Firebase answers false
            // when the fetched values were already active.
            return Tasks.forResult(true);
        } catch (IOException | JSONException | RuntimeException e) {
            lastFetchStatus = LAST_FETCH_STATUS_FAILURE;
            return Tasks.forException(new Exception("Remote config fetch failed: " + e.getMessage(), e));
        }
    }

    public FirebaseRemoteConfigInfo getInfo() {
        final int status = lastFetchStatus;
        return () -> status;
    }

    public Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (Map.Entry<String, String> e : active.entrySet()) all.put(e.getKey(), new Value(e.getValue()));
        return all;
    }

    public FirebaseRemoteConfigValue getValue(String key) { return new Value(active.get(key)); }
    public String getString(String key) { return getValue(key).asString(); }
    public long getLong(String key) { return getValue(key).asLong(); }
    public boolean getBoolean(String key) { return getValue(key).asBoolean(); }

    private static final class Value implements FirebaseRemoteConfigValue {
        private final String raw;

        Value(String raw) { this.raw = raw; }

        @Override public String asString() { return raw == null ? "" : raw; }

        @Override public long asLong() {
            if (raw == null) return 0L;
            try {
                return Long.parseLong(raw.trim());
            } catch (NumberFormatException e) {
                try {
                    // Here a decimal such as "2.7" becomes 2, whereas Firebase's getLong gives 0
                    // for a value that is not a whole number.
                    return (long) Double.parseDouble(raw.trim());
                } catch (NumberFormatException e2) {
                    return 0L;
                }
            }
        }

        @Override public boolean asBoolean() {
            if (raw == null) return false;
            String v = raw.trim().toLowerCase();
            // Firebase also counts "t" and "y" as true.
            return v.equals("true") || v.equals("1") || v.equals("yes") || v.equals("on");
        }

        @Override public String toString() { return asString(); }
    }
}
