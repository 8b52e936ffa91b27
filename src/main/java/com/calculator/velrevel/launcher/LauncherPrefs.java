/*
 * Keeps a one-time "first open home" flag in the preference store named "launcher_track"; it reads
 * true until clearFirstOpenHome stores false.
 */
package com.calculator.velrevel.launcher;

import com.calculator.velrevel.base.PreferenceStore;

public class LauncherPrefs extends PreferenceStore {

    @Override
    public String getPreferenceName() {
        return "launcher_track";
    }

    public boolean isFirstOpenHome() {
        // Defaults to true, so a fresh install counts as a first open with nothing stored.
        return getBoolean2("first_open_home", true);
    }

    public void clearFirstOpenHome() {
        putBoolean2("first_open_home", false);
    }
}
