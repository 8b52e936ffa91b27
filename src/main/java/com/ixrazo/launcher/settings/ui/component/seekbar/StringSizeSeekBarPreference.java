package com.ixrazo.launcher.settings.ui.component.seekbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A size stored as "NONE", "SMALL", "MEDIUM" or "LARGE" (the margins that DeviceProfile reads),
 * one bar step each.
 */
public class StringSizeSeekBarPreference extends StringSeekBarPreference {
    private static final String[] SIZES = {"NONE", "SMALL", "MEDIUM", "LARGE"};

    public StringSizeSeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getMax() {
        return SIZES.length - 1;
    }

    @Override
    protected String progressToValue(int progress) {
        return SIZES[Math.max(0, Math.min(progress, SIZES.length - 1))];
    }

    /** An unknown value stands at "NONE". */
    @Override
    protected int valueToProgress(String value) {
        for (int i = 0; i < SIZES.length; i++) {
            if (SIZES[i].equals(value)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected String formatProgress(int progress) {
        return progressToValue(progress);
    }

    public void setCurrentValue(String value) {
        setValue(value);
    }

    public void setStringValue(String value) {
        setValue(value);
    }

    public void setSizeValue(String value) {
        setValue(value);
    }
}
