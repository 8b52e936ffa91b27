/*
 * Gives SeekBar listeners empty touch-tracking callbacks, so subclasses implement only
 * onProgressChanged.
 */
package com.calculator.velrevel.soldemex.view;

import android.widget.SeekBar;

public abstract class NoOpSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
