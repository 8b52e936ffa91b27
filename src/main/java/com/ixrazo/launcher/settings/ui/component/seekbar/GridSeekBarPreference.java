package com.ixrazo.launcher.settings.ui.component.seekbar;

import android.content.Context;
import android.util.AttributeSet;

/** The number of rows or columns of a grid, from the preference's minValue to maxValue. */
public class GridSeekBarPreference extends IntegerSeekBarPreference {

    public GridSeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
