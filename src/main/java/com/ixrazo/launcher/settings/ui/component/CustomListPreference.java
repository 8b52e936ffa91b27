package com.ixrazo.launcher.settings.ui.component;

import android.content.Context;
import android.os.Bundle;
import android.preference.ListPreference;
import android.util.AttributeSet;

/** A list preference whose choice dialog the settings screens can open themselves. */
public class CustomListPreference extends ListPreference {

    public CustomListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void showDialog(Bundle state) {
        super.showDialog(state);
    }
}
