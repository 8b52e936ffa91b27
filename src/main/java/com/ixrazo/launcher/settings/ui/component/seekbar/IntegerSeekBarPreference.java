package com.ixrazo.launcher.settings.ui.component.seekbar;

import android.content.Context;
import android.util.AttributeSet;

/** A whole number from the preference's minValue to maxValue, one bar step per unit. */
public class IntegerSeekBarPreference extends IntSeekBarPreference {

    public IntegerSeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getMax() {
        return maxValue - minValue;
    }

    @Override
    protected int progressToValue(int progress) {
        return progress + minValue;
    }

    @Override
    protected int valueToProgress(int value) {
        return value - minValue;
    }

    @Override
    protected String formatValue(int value) {
        return String.valueOf(value);
    }

    public void setCurrentValue(int value) {
        setValue(value);
    }

    public void setValueRange(int minValue, int maxValue) {
        setRange(minValue, maxValue);
    }
}
