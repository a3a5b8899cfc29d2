// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase Remote Config, not
// served here). A stand-in: fetchAndActivate fetches the values on a background thread from the
// Remote Config service's fetch call (POST /v1/projects/{project}/namespaces/firebase:fetch), which
// the bank server stand-in answers at the app's configured serverURL, and activates them (kept, as
// Firebase keeps them, in the app's own data); a key with no activated value answers the default set
// on this device (setDefaultsAsync), else "".
package com.google.firebase.remoteconfig;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.galdalor.android.Backbase;
import com.google.android.gms.tasks.Task;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Done.with(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        synchronized (defaults) {
            for (Map.Entry<String, Object> e : values.entrySet()) {
                defaults.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return Done.with(null);
    }

    /** Completes with true when fetched values were activated, or fails with the fetch's error. */
    public Task<Boolean> fetchAndActivate() {
        Done<Boolean> task = new Done<>();
        Thread fetch = new Thread(() -> {
            try {
                SharedPreferences.Editor activate = activated().edit().clear();
                for (Map.Entry<String, String> e : fetch().entrySet()) {
                    activate.putString(e.getKey(), e.getValue());
                }
                activate.commit();
                task.complete(Boolean.TRUE, null);
            } catch (IOException | ReflectiveOperationException | RuntimeException e) {
                task.complete(null, e);
            }
        }, "remote-config-fetch");
        fetch.setDaemon(true);
        fetch.start();
        return task;
    }

    private static Map<String, String> fetch() throws IOException {
        String server = Backbase.getInstance().getConfiguration().getExperienceConfiguration().getServerURL();
        HttpURLConnection c = (HttpURLConnection) new URL(server + "/v1/projects/app/namespaces/firebase:fetch").openConnection();
        c.setConnectTimeout(10_000);
        c.setReadTimeout(10_000);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write("{}".getBytes(StandardCharsets.UTF_8));
        }
        if (c.getResponseCode() != 200) {
            throw new IOException("Remote Config fetch answered " + c.getResponseCode());
        }
        Map<String, String> values = new HashMap<>();
        try (InputStream in = c.getInputStream()) {
            JsonElement entries = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("entries");
            if (entries instanceof JsonObject) {
                for (Map.Entry<String, JsonElement> e : ((JsonObject) entries).entrySet()) {
                    values.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }
        return values;
    }

    /** The activated value for the key, else its default, else "" (as the real API does). */
    public String getString(String key) {
        String value;
        synchronized (defaults) {
            value = defaults.get(key);
        }
        try {
            value = activated().getString(key, value);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // no app yet: nothing was activated
        }
        return value == null ? "" : value;
    }

    /** The values activated last, in the app's own data. */
    private static SharedPreferences activated() throws ReflectiveOperationException {
        Application app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        return app.getSharedPreferences("firebase_remote_config_activated", Context.MODE_PRIVATE);
    }

    /** A task this stand-in completes itself. */
    private static final class Done<T> extends Task<T> {
        static <T> Task<T> with(T result) {
            Done<T> task = new Done<>();
            task.complete(result, null);
            return task;
        }

        void complete(T result, Exception e) {
            if (e == null) {
                setResult(result);
            } else {
                setException(e);
            }
        }
    }
}
