package com.ixrazo.launcher;

import android.app.Activity;
import android.os.Bundle;

/**
 * A second home-screen entry of this app, kept disabled. Enabling it for a moment
 * (LauncherHelper.resetDefaultLauncher) makes the system forget the chosen home app, so it asks
 * again; if the system starts it as home meanwhile, it only records the state and closes.
 */
public class LauncherReset extends Activity {

    /** Whether this app was the default home app when this entry last ran. */
    public static boolean isDefaultLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isDefaultLauncher = LauncherUtils.isDefaultLauncher(this);
        finish();
    }
}
