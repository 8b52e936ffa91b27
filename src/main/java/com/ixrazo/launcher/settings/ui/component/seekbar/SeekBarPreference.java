/*
 * An abstract preference row that edits one persisted integer with a seek bar. Subclasses supply
 * the mapping between value and bar position (toProgress, toValue), the bar maximum and the
 * summary text. onCreateView reloads the stored value, inflates the row and attaches a handler.
 * The handler forwards start, progress and stop events to the host listener and redraws the
 * summary while the bar moves. On a drag, the value is stored only when the touch stops and
 * callChangeListener accepts it. setRange and setValue update the bar directly whenever a view has
 * been created.
 */
package com.ixrazo.launcher.settings.ui.component.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixrazo.launcher.R;

public abstract class SeekBarPreference extends Preference implements SeekBarListenerHost {
    protected SeekBar seekBar;
    protected TextView summaryView;
    protected OnSeekBarValueChangeListener seekBarListener;
    /**
     * Bounds come from the minValue and maxValue attributes (defaults 0 and 100) or from setRange,
     * which clamps value into them.
     */
    int minValue;
    int maxValue;
    /**
     * Holds the integer stored under this preference's key; getSummary shows it as plain text.
     */
    int value;
    View itemView;

    /**
     * This constructor skips readAttributes, so minValue and maxValue keep the int default 0.
     */
    public SeekBarPreference(Context context) {
        super(context);
    }

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public SeekBarPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs){

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SeekBarPreference, 0, 0);

        try {
            minValue = a.getInt(R.styleable.SeekBarPreference_minValue, 0);
            maxValue = a.getInt(R.styleable.SeekBarPreference_maxValue, 100);
        } finally {
            // The recycle call sits in finally so the TypedArray is released even if reading an
            // attribute throws.
            a.recycle();
        }
    }

    /**
     * Works with toValue: setValue places the bar at toProgress(value) and drags read it back as
     * toValue(progress), so the two should invert each other.
     */
    protected abstract int toProgress(int value);

    @Override
    public void setSeekBarListener(OnSeekBarValueChangeListener seekBarListener) {
        this.seekBarListener = seekBarListener;
    }

    protected abstract int toValue(int progress);

    protected abstract String formatValue(int value);

    /**
     * Used as the SeekBar maximum in both onCreateView and setRange.
     */
    protected abstract int getMaxProgress();

    public int getValue() {
        return value;
    }

    public void setRange(int min, int max) {
        this.minValue = min;
        this.maxValue = max;
        // Stores the value only when it lies outside the new range; for example, value 120 with
        // range 0..100 becomes 100 and is persisted.
        if (this.value < min) {
            this.value = min;
            this.persistInt(this.value);
        } else if (this.value > max) {
            this.value = max;
            persistInt(this.value);
        }

        if (seekBar != null) {
            seekBar.setMax(getMaxProgress());
            seekBar.setProgress(toProgress(this.value));
            // Passes the plain number from getSummary, not formatValue.
            setSummary(getSummary());
        }
    }

    /**
     * Non-Integer arguments are ignored entirely. Progress here is toProgress(value).
     */
    public void setValue(Object value) {
        if (value instanceof Integer) {
            if (seekBar != null) {
                // The bar is moved before the field is set, and the progress callback reads the
                // bar rather than the field. The value is persisted even when no view exists yet.
                seekBar.setProgress(toProgress(((Integer) value).intValue()));
            }
            this.value = (Integer) value;
            persistInt(this.value);
        }
    }

    @Override
    public CharSequence getSummary() {
        return String.valueOf(this.value);
    }

    @Override
    public View getView(View convertView, ViewGroup parent) {
        // Ignores convertView, so each call inflates a new row and attaches a new handler.
        View sbView = onCreateView(parent);
        onBindView(sbView);
        return sbView;
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        super.onCreateView(parent);

        // Each view creation reloads the persisted value, falling back to 5, and replaces whatever
        // value held in memory.
        this.value = getPersistedInt(5);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        itemView = inflater.inflate(R.layout.row_custom_seekbar_pref_layout, parent, false);

        // Looks up the framework id android:id/summary by name. If the row lacks that id,
        // summaryView is null, which the null checks below handle.
        int summaryId = getContext ().getResources ().getIdentifier ("summary", "id", "android");
        summaryView = itemView.findViewById(summaryId);
        if (summaryView != null) {
            summaryView.setText(formatValue(this.value));
        }

        seekBar = itemView.findViewById(R.id.seekbar);
        // The max is set before the progress because SeekBar clamps progress to the current max.
        seekBar.setMax(getMaxProgress());
        seekBar.setProgress(toProgress(this.value));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (SeekBarPreference.this.seekBarListener != null) {
                    // Fires on every progress change, including changes made in code, since
                    // fromUser is not checked.
                    SeekBarPreference.this.seekBarListener.onProgressChanged(getKey(), toValue(seekBar.getProgress()));
                }

                if (summaryView != null) {
                    // Only the text changes while the bar moves; the value field and storage wait
                    // for the stop event.
                    summaryView.setText(formatValue(toValue(seekBar.getProgress())));
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (SeekBarPreference.this.seekBarListener != null) {
                    SeekBarPreference.this.seekBarListener.onStartTracking(getKey(), toValue(seekBar.getProgress()));
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (SeekBarPreference.this.seekBarListener != null) {
                    SeekBarPreference.this.seekBarListener.onStopTracking(getKey(), toValue(seekBar.getProgress()));
                }

                // The listener sees the final value before it is stored. callChangeListener
                // receives the mapped value and may veto it before it is persisted.
                int result = toValue(seekBar.getProgress());
                // If the change is vetoed, the field and the stored value stay as they were,
                // although the bar keeps the dragged position.
                if (callChangeListener(result)) {
                    SeekBarPreference.this.value = result;
                    SeekBarPreference.this.persistInt(SeekBarPreference.this.value);
                }
            }
        });

        return itemView;
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // Reads the XML default as an integer, falling back to 5.
        return a.getInteger(index, 5);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        if (restorePersistedValue) {
            this.value = getPersistedInt(5);
        } else {
            // defaultValue must be an Integer here, or the cast fails.
            this.value = (Integer) defaultValue;
            persistInt(this.value);
        }
    }
}
