// Stand-in for Firebase Remote Config: no config service here and no network. Values come from a
// settings file the run provides: a flat JSON object {"key": "value", ...} whose path is the system
// property "remoteconfig.file" (relative paths are resolved against the working directory). A
// value that is not a string (number, boolean, nested object/array) reads as its JSON text; JSON
// null reads as "". When the property is unset or the file is absent, every key reads "".
//
// The file is read when the instance is first created and read again by every fetchAndActivate(),
// which returns a completed Task<Boolean> (true); if the file cannot be read or parsed, that Task
// fails with the error and the values read before stay in force. setConfigSettingsAsync returns a
// completed Task<Void>.
//
// Tests can set values without a file through the public static map testValues: a key present
// there wins over the file (a null value reads ""); remove the key, or call testValues.clear(), to
// fall back to the file. Example (Kotlin): FirebaseRemoteConfig.testValues["zendesk"] = "{...}".
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class FirebaseRemoteConfig {

    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_REMOTE = 2;

    private static final String FILE_PROPERTY = "remoteconfig.file";

    /** Test hook: values that override the settings file, key by key. */
    public static final Map<String, String> testValues = Collections.synchronizedMap(new HashMap<>());

    private static final class Holder {
        static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    }

    private volatile Map<String, String> fileValues;

    private FirebaseRemoteConfig() {
        Map<String, String> values;
        try {
            values = readFile();
        } catch (IOException | JSONException | RuntimeException e) {
            System.err.println("FirebaseRemoteConfig stand-in: cannot read "
                    + System.getProperty(FILE_PROPERTY) + ": " + e);
            values = Collections.emptyMap();
        }
        fileValues = values;
    }

    public static FirebaseRemoteConfig getInstance() {
        return Holder.INSTANCE;
    }

    public String getString(String key) {
        synchronized (testValues) {
            if (testValues.containsKey(key)) {
                String value = testValues.get(key);
                return value == null ? "" : value;
            }
        }
        String value = fileValues.get(key);
        return value == null ? "" : value;
    }

    /** "true", "1", "yes", "y", "on" (any case) read as true, anything else as false. */
    public boolean getBoolean(String key) {
        return getString(key).trim().matches("(?i)true|1|yes|y|on");
    }

    /** A key that has a value (test value or file) comes from the "remote" source, others are static. */
    public FirebaseRemoteConfigValue getValue(String key) {
        boolean remote;
        synchronized (testValues) {
            remote = testValues.containsKey(key) || fileValues.containsKey(key);
        }
        final int source = remote ? VALUE_SOURCE_REMOTE : VALUE_SOURCE_STATIC;
        return () -> source;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        try {
            fileValues = readFile();
            // Success always gives true here, while in Firebase the task gives false when the
            // fetched values were already activated.
            return Tasks.forResult(Boolean.TRUE);
        } catch (IOException | JSONException | RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    private static Map<String, String> readFile() throws IOException, JSONException {
        String location = System.getProperty(FILE_PROPERTY);
        if (location == null || location.isEmpty()) {
            return Collections.emptyMap();
        }
        Path path = Paths.get(location);
        if (!Files.isRegularFile(path)) {
            return Collections.emptyMap();
        }
        JSONObject json = new JSONObject(new String(Files.readAllBytes(path), StandardCharsets.UTF_8));
        Map<String, String> values = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.get(key);
            if (value != JSONObject.NULL) {
                values.put(key, value instanceof String ? (String) value : value.toString());
            }
        }
        return Collections.unmodifiableMap(values);
    }
}
