// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), not the real SDK: serves
// the defaults the app sets, overlaid by the values that the last fetch activated. The "server"
// side is the console file stubs/com/google/firebase/remoteconfig/remote_config.json (read once;
// a JSON object or array value is served as its JSON text), overlaid by the serverValues map, where
// a test puts its own values; fetch always completes.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final String CONSOLE = "stubs/com/google/firebase/remoteconfig/remote_config.json";
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    /** The console's values, what every fetch receives under the test's own. */
    private final Map<String, String> console = new LinkedHashMap<>();

    /** Test hook: a test's own values, which the next fetch receives over the console's. */
    public final Map<String, String> serverValues = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, String> defaults = new LinkedHashMap<>();
    private final Map<String, String> active = new LinkedHashMap<>();

    private FirebaseRemoteConfig() {
        try {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(Files.readString(Paths.get(CONSOLE))).getAsJsonObject().entrySet())
                console.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.clear();
        for (Map.Entry<String, Object> entry : values.entrySet()) defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        Map<String, String> fetched = new HashMap<>(console);
        synchronized (serverValues) {
            fetched.putAll(serverValues);
        }
        synchronized (this) {
            boolean changed = !active.equals(fetched);
            active.clear();
            active.putAll(fetched);
            return Tasks.forResult(changed);
        }
    }

    public synchronized String getString(String key) {
        String value = active.containsKey(key) ? active.get(key) : defaults.get(key);
        return value == null ? "" : value;
    }

    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (String key : defaults.keySet()) all.put(key, new FirebaseRemoteConfigValue(getString(key)));
        for (String key : active.keySet()) all.put(key, new FirebaseRemoteConfigValue(getString(key)));
        return all;
    }
}
