/*
 * Shows a setting stored as a string through a seek bar row, reading "NONE" when nothing is
 * persisted. Subclasses convert between the string and bar progress and format a progress for the
 * summary. The bar listener reports drag start, progress changes and release to an optional
 * ValueCallback2 from onResult, passing the raw progress rather than the string. On release it
 * persists the converted string if change listeners accept it.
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

public abstract class StringSeekBarPreference extends Preference implements ResultCallback {
    String value;
    int minValue;
    int maxValue;
    private SeekBar seekBar;
    View view;
    TextView titleView;
    TextView summaryView;
    private ValueCallback2 listener;

    /**
     * No attributes are read here, so minValue and maxValue stay 0.
     */
    public StringSeekBarPreference(Context context) {
        super(context);
    }

    public StringSeekBarPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.readAttributes(context, attrs);
    }

    public StringSeekBarPreference(Context context, AttributeSet attrs) {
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

    protected abstract String progressToValue(int progress);

    protected abstract int valueToProgress(String value);

    protected abstract String formatProgress(int progress);

    public void setValue(Object newValue) {
        // Only Strings are taken. The bar moves only once onCreateView has built it, and change
        // listeners are not called.
        if (newValue instanceof String) {
            if (this.seekBar != null) {
                this.seekBar.setProgress(this.valueToProgress((String)newValue));
            }
            this.persistString(this.value = (String)newValue);
        }

    }

    public CharSequence getSummary() {
        // Derived by converting the stored string back to progress and formatting that, so
        // valueToProgress receives whatever value holds, including "NONE".
        return this.formatProgress(this.valueToProgress(this.value));
    }

    protected View onCreateView(ViewGroup parent) {
        super.onCreateView(parent);
        // Reloads the persisted string on each view creation, or "NONE" if nothing is stored.
        this.value = this.getPersistedString("NONE");
        LayoutInflater li = (LayoutInflater)this.getContext().getSystemService("layout_inflater");
        this.view = li.inflate(R.layout.row_custom_seekbar_pref_layout, parent, false);
        // Framework title and summary ids are looked up at run time; the listener below reads only
        // the summary view and checks it for null.
        int titleResId = this.getContext().getResources().getIdentifier("title", "id", "android");
        this.titleView = (TextView)this.view.findViewById(titleResId);
        int summaryResId = this.getContext().getResources().getIdentifier("summary", "id", "android");
        this.summaryView = (TextView)this.view.findViewById(summaryResId);
        this.seekBar = (SeekBar)this.view.findViewById(R.id.seekbar);
        // The maximum is set before the progress so the progress is not clamped to an old maximum.
        // Attaching the listener afterwards keeps this initial setProgress from firing callbacks.
        this.seekBar.setMax(this.getMax());
        this.seekBar.setProgress(this.valueToProgress(this.value));
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (StringSeekBarPreference.this.listener != null) {
                    // Unlike the stored value, the listener gets the raw progress int.
                    StringSeekBarPreference.this.listener.onValueSet(StringSeekBarPreference.this.getKey(), seekBar.getProgress());
                }

                int progress = seekBar.getProgress();
                String newValue = StringSeekBarPreference.this.progressToValue(progress);
                // Change listeners get the string to store, and it is persisted only when they
                // accept it.
                if (StringSeekBarPreference.this.callChangeListener(newValue)) {
                    StringSeekBarPreference.this.value = newValue;
                    StringSeekBarPreference.this.persistString(StringSeekBarPreference.this.value);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                if (StringSeekBarPreference.this.listener != null) {
                    StringSeekBarPreference.this.listener.onValueRemoved(StringSeekBarPreference.this.getKey(), seekBar.getProgress());
                }

            }

            // Fires for user and programmatic changes alike. The summary previews formatProgress
            // of the new progress, while value changes only on release.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (StringSeekBarPreference.this.listener != null) {
                    StringSeekBarPreference.this.listener.onValueChanged(StringSeekBarPreference.this.getKey(), seekBar.getProgress());
                }

                if (StringSeekBarPreference.this.summaryView != null) {
                    StringSeekBarPreference.this.summaryView.setText(StringSeekBarPreference.this.formatProgress(seekBar.getProgress()));
                }

            }
        });
        return this.view;
    }

    protected Object onGetDefaultValue(TypedArray a, int index) {
        // TypedArray.getString gives null when the attribute is not set.
        return a.getString(index);
    }

    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // Restoring reads the stored string, or "NONE" if it is missing; otherwise the default is
        // stored and persisted at once.
        if (restoreValue) {
            this.value = this.getPersistedString("NONE");
        } else {
            this.value = (String)defaultValue;
            this.persistString(this.value);
        }

    }
}
