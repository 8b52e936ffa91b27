/*
 * Shows an integer setting as a seek bar row, persisted as an int that reads as 5 when nothing is
 * stored. Subclasses set the bar maximum and convert between stored value and bar progress. The
 * bar listener reports drag start, each progress change and release to an optional ValueCallback2
 * given through onResult, always with the converted value. On release it persists the value if
 * change listeners accept it. setRange and setValue move the bar only once onCreateView has built
 * it.
 */
package com.ixrazo.launcher.settings.ui.component.seekbar;

import galbetor.ResultCallback;
import galbetor.ValueCallback2;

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

public abstract class IntSeekBarPreference extends Preference implements ResultCallback {
    protected ValueCallback2 listener;
    int value;
    int minValue;
    int maxValue;
    protected SeekBar seekBar;
    View view;
    protected TextView summaryView;

    public IntSeekBarPreference(Context context) {
        // No attributes are read here, so minValue and maxValue stay 0 until setRange.
        super(context);
    }

    public IntSeekBarPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.readAttributes(context, attrs);
    }

    public IntSeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.readAttributes(context, attrs);
    }

    /**
     * Range defaults to 0 to 100; recycle runs in finally so the TypedArray is released even if a
     * read throws.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SeekBarPreference, 0, 0);

        try {
            this.minValue = arr.getInt(R.styleable.SeekBarPreference_minValue, 0);
            this.maxValue = arr.getInt(R.styleable.SeekBarPreference_maxValue, 100);
        } finally {
            arr.recycle();
        }

    }

    public void onResult(ValueCallback2 listener) {
        this.listener = listener;
    }

    protected abstract int getMax();

    protected abstract int progressToValue(int progress);

    protected abstract String formatValue(int value);

    public int getValue() {
        return this.value;
    }

    protected abstract int valueToProgress(int value);

    /**
     * Clamps the current value into the new range and persists it only when it moved; for example,
     * value 150 with range 0 to 100 becomes 100. getSummary here yields the plain number, such as
     * 100.
     */
    public void setRange(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        int v = this.value;
        if (v < minValue) {
            this.value = minValue;
            this.persistInt(minValue);
        } else if (v > maxValue) {
            this.value = maxValue;
            this.persistInt(maxValue);
        }

        if (this.seekBar != null) {
            this.seekBar.setMax(this.getMax());
            this.seekBar.setProgress(this.valueToProgress(this.value));
            this.setSummary(this.getSummary());
        }

    }

    /**
     * Non-Integer values are ignored. Progress here comes from valueToProgress.
     */
    public void setValue(Object newValue) {
        // The value is stored without range clamping and without calling change listeners.
        if (newValue instanceof Integer) {
            if (this.seekBar != null) {
                this.seekBar.setProgress(this.valueToProgress((Integer)newValue));
            }
            this.persistInt(this.value = (Integer)newValue);
        }

    }

    public CharSequence getSummary() {
        return String.valueOf(this.value);
    }

    /**
     * Builds a new row on each call and ignores convertView, so each call replaces the seekBar and
     * summaryView references.
     */
    public View getView(View convertView, ViewGroup parent) {
        View result = this.onCreateView(parent);
        this.onBindView(result);
        return result;
    }

    protected View onCreateView(ViewGroup parent) {
        super.onCreateView(parent);
        this.value = this.getPersistedInt(5);
        LayoutInflater li = (LayoutInflater)this.getContext().getSystemService("layout_inflater");
        this.view = li.inflate(R.layout.row_custom_seekbar_pref_layout, parent, false);
        // The framework's summary id is looked up at run time and null-checked below. R.id.seekbar
        // gets no such check, so the layout must contain it.
        int summaryResId = this.getContext().getResources().getIdentifier("summary", "id", "android");
        this.summaryView = (TextView)this.view.findViewById(summaryResId);
        if (this.summaryView != null) {
            this.summaryView.setText(this.formatValue(this.value));
        }

        this.seekBar = (SeekBar)this.view.findViewById(R.id.seekbar);
        // The maximum is set before the progress because SeekBar clamps progress to its current
        // maximum. The listener is attached afterwards, so this initial setProgress fires no
        // callbacks.
        this.seekBar.setMax(this.getMax());
        SeekBar bar = this.seekBar;
        int currentValue = this.value;
        int progress = this.valueToProgress(currentValue);
        bar.setProgress(progress);
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (IntSeekBarPreference.this.listener != null) {
                    // The listener sees the converted value. Change listeners also receive the
                    // converted value, and it is persisted only when they accept it.
                    IntSeekBarPreference.this.listener.onValueSet(IntSeekBarPreference.this.getKey(), IntSeekBarPreference.this.progressToValue(seekBar.getProgress()));
                }

                int progress = seekBar.getProgress();
                int newValue = IntSeekBarPreference.this.progressToValue(progress);
                if (IntSeekBarPreference.this.callChangeListener(newValue)) {
                    IntSeekBarPreference.this.value = newValue;
                    IntSeekBarPreference.this.persistInt(IntSeekBarPreference.this.value);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                if (IntSeekBarPreference.this.listener != null) {
                    IntSeekBarPreference.this.listener.onValueRemoved(IntSeekBarPreference.this.getKey(), IntSeekBarPreference.this.progressToValue(seekBar.getProgress()));
                }

            }

            // Runs for programmatic setProgress calls from setRange and setValue as well, since
            // fromUser is not checked; value itself changes only on release.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (IntSeekBarPreference.this.listener != null) {
                    IntSeekBarPreference.this.listener.onValueChanged(IntSeekBarPreference.this.getKey(), IntSeekBarPreference.this.progressToValue(seekBar.getProgress()));
                }

                if (IntSeekBarPreference.this.summaryView != null) {
                    IntSeekBarPreference.this.summaryView.setText(IntSeekBarPreference.this.formatValue(IntSeekBarPreference.this.progressToValue(seekBar.getProgress())));
                }

            }
        });
        return this.view;
    }

    protected Object onGetDefaultValue(TypedArray a, int index) {
        // Default from the XML attribute read as an integer, or 5 if it is absent.
        return a.getInteger(index, 5);
    }

    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // Restoring reads the stored int, or 5 if it is missing; otherwise the given default is
        // stored and persisted at once.
        if (restoreValue) {
            this.value = this.getPersistedInt(5);
        } else {
            this.value = (Integer)defaultValue;
            this.persistInt(this.value);
        }

    }
}
