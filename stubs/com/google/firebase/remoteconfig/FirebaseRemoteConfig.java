// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which is not among the served
// dependencies. The config server is this machine: a fetch activates the values of the system property "remote"
// (-Dremote=key=value,key2=value2; a comma starts the next pair only before "key=", so a value may hold commas)
// over the in-app defaults (the defaults XML resource or map); keys without either read as "", 0 and false, as in
// the SDK.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, String> values = new HashMap<>();
    private final Map<String, String> fetched = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** Reads a defaultsMap XML of entry/key/value elements. */
    public Task<Void> setDefaultsAsync(int xmlRes) {
        try {
            Context context = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            XmlResourceParser p = context.getResources().getXml(xmlRes);
            String key = null, tag = null;
            for (int e = p.getEventType(); e != XmlResourceParser.END_DOCUMENT; e = p.next()) {
                if (e == XmlResourceParser.START_TAG) tag = p.getName();
                else if (e == XmlResourceParser.TEXT && "key".equals(tag)) key = p.getText().trim();
                else if (e == XmlResourceParser.TEXT && "value".equals(tag) && key != null) values.put(key, p.getText().trim());
                else if (e == XmlResourceParser.END_TAG) tag = null;
            }
            return Tasks.forResult(null);
        } catch (Exception ex) {
            return Tasks.forException(ex);
        }
    }

    /** Defaults from a map, as the SDK's setDefaultsAsync(Map); values read back as their strings. */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        for (Map.Entry<String, Object> e : defaults.entrySet()) values.put(e.getKey(), String.valueOf(e.getValue()));
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        Map<String, String> served = new HashMap<>();
        for (String pair : System.getProperty("remote", "").split(",(?=[\\w.]+=)")) {
            if (pair.contains("=")) served.put(pair.substring(0, pair.indexOf('=')).trim(), pair.substring(pair.indexOf('=') + 1));
        }
        boolean changed = !served.equals(fetched);
        fetched.clear();
        fetched.putAll(served);
        return Tasks.forResult(changed);
    }

    public String getString(String key) {
        String v = fetched.containsKey(key) ? fetched.get(key) : values.get(key);
        return v == null ? "" : v;
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }

    public Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        Map<String, String> both = new HashMap<>(values);
        both.putAll(fetched);
        for (Map.Entry<String, String> e : both.entrySet()) {
            String v = e.getValue();
            all.put(e.getKey(), () -> v);
        }
        return all;
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        String v = getString(key);
        return () -> v;
    }
}
