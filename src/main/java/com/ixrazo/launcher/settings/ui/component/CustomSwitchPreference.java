package com.ixrazo.launcher.settings.ui.component;

import android.content.Context;
import android.preference.SwitchPreference;
import android.util.AttributeSet;

/**
 * The switch row of the launcher settings screens (declared in their preference XML or made in
 * code, e.g. the search settings' cross-app switch): a SwitchPreference whose checked state is
 * stored under its key.
 */
public class CustomSwitchPreference extends SwitchPreference {

    public CustomSwitchPreference(Context context) {
        super(context);
    }

    public CustomSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
