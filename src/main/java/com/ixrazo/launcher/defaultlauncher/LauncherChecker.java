package com.ixrazo.launcher.defaultlauncher;

import android.content.Context;

/**
 * One detection strategy. DefaultLauncherManager tries these in order and caches the first that
 * returns true.
 */
public interface LauncherChecker {
    boolean isDefaultLauncher(Context context);
}
