package com.android.launcher3;

import android.net.Uri;

import com.ixrazo.launcher.LauncherConfig;

/**
 * Addresses of the launcher's settings provider (LauncherProvider).
 */
public class LauncherSettings {

    public static final class Settings {
        private Settings() {
        }

        /** The provider's settings address; its call() methods store launcher-wide values. */
        public static Uri getContentUri() {
            return Uri.parse("content://" + LauncherConfig.getProviderAuthority() + "/settings");
        }
    }
}
