package com.ixrazo.launcher.preference;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Preferences of the hidden apps shared by the vault launcher and the launcher mode: the component
 * names ("package/class") of the hidden apps and the ids of the items last added.
 */
public class ProcessPreference {
    private final SharedPreferences prefs;

    public ProcessPreference(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("process_preference", Context.MODE_PRIVATE);
    }

    /** A copy; changes are kept only through setHiddenPackages. */
    public Set<String> getHiddenPackages() {
        return new HashSet<>(prefs.getStringSet("hidden_packages", Collections.<String>emptySet()));
    }

    public void setHiddenPackages(Set<String> packages) {
        prefs.edit().putStringSet("hidden_packages", new HashSet<>(packages)).apply();
    }

    public void setFirstHiddenItemId(String itemId) {
        prefs.edit().putString("first_hidden_item_id", itemId).apply();
    }

    public void setFirstHiddenItemExtra(String extra) {
        prefs.edit().putString("first_hidden_item_extra", extra).apply();
    }

    public void setLastItemId(String itemId) {
        prefs.edit().putString("last_item_id", itemId).apply();
    }

    /** When Hide More sent the user to install each package (ms), by package name. */
    public Map<String, Long> getInstallTimes() {
        Map<String, Long> times = new HashMap<>();
        try {
            JSONObject json = new JSONObject(prefs.getString("install_times", "{}"));
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String pkg = keys.next();
                times.put(pkg, json.getLong(pkg));
            }
        } catch (JSONException e) {
            // A damaged value reads as no recorded installs.
        }
        return times;
    }

    public void saveInstallTimes(Map<String, Long> times) {
        prefs.edit().putString("install_times", new JSONObject(times).toString()).apply();
    }
}
