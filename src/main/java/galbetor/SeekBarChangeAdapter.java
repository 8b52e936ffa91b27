package galbetor;

import android.widget.SeekBar;

/**
 * Leaves the touch-tracking callbacks empty, so subclasses only have to implement
 * onProgressChanged.
 */
public abstract class SeekBarChangeAdapter implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // This is an empty implementation; subclasses should override this as needed.
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // This is an empty implementation; subclasses should override this as needed.
    }
}
