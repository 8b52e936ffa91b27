package com.ixrazo.launcher.preference;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

/** The advanced settings' choice of how the launcher locks the screen; its summary is the choice. */
public class ScreenLockMethodPreference extends ListPreference {

    public ScreenLockMethodPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the chosen method's entry as the summary. */
    public void updateSummary() {
        setSummary(getEntry());
    }

    /** Takes the stored method again (it may have been changed or removed elsewhere) and shows it. */
    public void refreshState() {
        String stored = getPersistedString(null);
        if (stored != null) {
            setValue(stored);
        }
        updateSummary();
    }
}
