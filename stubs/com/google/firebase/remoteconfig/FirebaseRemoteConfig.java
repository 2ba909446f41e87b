/*
 * Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig.
 * Why: firebase-config only fetches from Google's servers, which can't be reached from this
 * machine and can't be pointed at it. The "server" values come from remote_config.json next to
 * this class (on the classpath at com/google/firebase/remoteconfig/remote_config.json).
 * As with the real service, values read before the first fetchAndActivate are the defaults
 * (false, 0); fetchAndActivate completes on the main thread, true the first time (new values
 * activated) and false afterwards (already active).
 */
package com.google.firebase.remoteconfig;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public final class FirebaseRemoteConfig {

    private static final String VALUES_FILE = "remote_config.json";
    private static FirebaseRemoteConfig instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private JSONObject active = new JSONObject();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        final TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject fetched = readValues();
                    boolean changed = !fetched.toString().equals(active.toString());
                    active = fetched;
                    source.setResult(changed);
                } catch (IOException | JSONException e) {
                    source.setException(e);
                }
            }
        });
        return source.getTask();
    }

    public boolean getBoolean(String key) {
        return active.optBoolean(key, false);
    }

    public long getLong(String key) {
        return active.optLong(key, 0L);
    }

    private static JSONObject readValues() throws IOException, JSONException {
        InputStream in = FirebaseRemoteConfig.class.getResourceAsStream(VALUES_FILE);
        if (in == null) {
            throw new IOException(VALUES_FILE + " is not on the classpath");
        }
        try {
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } finally {
            in.close();
        }
    }
}
