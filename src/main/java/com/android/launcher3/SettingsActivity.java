/*
 * Hosts the launcher's preference screen from launcher_preferences, stored in a named shared
 * preferences file. When the allow_rotation resource is true, the rotation preference is removed.
 * Otherwise, an observer on the system accelerometer-rotation setting enables or disables that
 * preference and swaps its summary text. The fragment registers the observer in onCreate and
 * unregisters it in onDestroy.
 */
package com.android.launcher3;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.provider.Settings;

import com.ixrazo.launcher.R;

/**
 * Settings activity for Launcher. Currently implements the following setting: Allow rotation
 */
public class SettingsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, new LauncherSettingsFragment()).commit();
    }

    public static class LauncherSettingsFragment extends PreferenceFragment {

        private SystemDisplayRotationLockObserver mRotationLockObserver;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Makes the preferences read and write that named file instead of the default shared
            // preferences.
            getPreferenceManager().setSharedPreferencesName("com.android.launcher3.prefs");
            addPreferencesFromResource(R.xml.launcher_preferences);

            Preference rotationPref = findPreference("pref_allowRotation");
            // On this branch no observer is created, so mRotationLockObserver stays null and
            // onDestroy skips the unregister.
            if (getResources().getBoolean(R.bool.allow_rotation)) {
                getPreferenceScreen().removePreference(rotationPref);
            } else {
                // Start listening for rotation locked changes.
                ContentResolver resolver = getActivity().getContentResolver();
                mRotationLockObserver = new SystemDisplayRotationLockObserver(rotationPref,
                        resolver);
                resolver.registerContentObserver(Settings.System.getUriFor(
                        Settings.System.ACCELEROMETER_ROTATION), false, mRotationLockObserver);

                // Check the current state of the setting.
                mRotationLockObserver.onChange(true);

                // Set the default value.
                rotationPref.setDefaultValue(Utilities.getAllowRotationDefaultValue(getActivity()));
            }
        }

        @Override
        public void onDestroy() {
            if (mRotationLockObserver != null) {
                getActivity().getContentResolver().unregisterContentObserver(mRotationLockObserver);
                mRotationLockObserver = null;
            }
            super.onDestroy();
        }
    }


    private static class SystemDisplayRotationLockObserver extends ContentObserver {

        private final Preference mRotationPref;
        private final ContentResolver mResolver;

        public SystemDisplayRotationLockObserver(Preference rotationPref,
                                                 ContentResolver resolver) {
            // A Handler created here uses the looper of the thread running onCreate, so change
            // callbacks are delivered on that thread.
            super(new Handler());
            mRotationPref = rotationPref;
            mResolver = resolver;
        }

        @Override
        public void onChange(boolean selfChange) {
            // A missing setting defaults to 1, which counts as rotation enabled, as does only the
            // exact value 1.
            boolean rotationEnabled = Settings.System.getInt(
                    mResolver, Settings.System.ACCELEROMETER_ROTATION, 1) == 1;

            mRotationPref.setEnabled(rotationEnabled);
            mRotationPref.setSummary(rotationEnabled
                    ? R.string.allow_rotation_desc : R.string.allow_rotation_blocked_desc);
        }
    }
}
