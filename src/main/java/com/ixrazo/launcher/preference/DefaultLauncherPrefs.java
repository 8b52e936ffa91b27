package com.ixrazo.launcher.preference;

import android.content.Context;

/**
 * Flags in the "_default_launcher" file; both read false until set. Nothing is opened when context
 * is null.
 */
public class DefaultLauncherPrefs extends BasePrefs{

    public DefaultLauncherPrefs(Context context) {
        super(context);
        if (context != null) {
            prefs = context.getSharedPreferences("_default_launcher", Context.MODE_PRIVATE);
        }
    }

    public boolean isUsingDefaultLauncher(){
        return getBoolean("use_default_launcher", false);
    }

    public boolean isNewUser(){
        return getBoolean("is_launcher_new_user", false);
    }

    public void setNewUser(boolean value){
        putBoolean("is_launcher_new_user", value);
    }

    public void setUsingDefaultLauncher(boolean value){
        putBoolean("use_default_launcher", value);
    }

    /**
     * Set while a request to make this app the default home app is under way (the system's
     * chooser or settings screen was opened), so a second request is not started.
     */
    public boolean hasCallSetDefault() {
        return getBoolean("has_call_set_default", false);
    }

    public void setHasCallSetDefault(boolean value) {
        putBoolean("has_call_set_default", value);
    }
}
