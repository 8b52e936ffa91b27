/*
 * Stand-in for net.margaritov.preference.colorpicker.ColorPickerPreference (Sergey Margaritov's
 * android-ColorPickerPreference), which no registry here serves. It keeps what the launcher
 * settings call: the colour stored as an int under the preference's key, read with getColor() and
 * set with setColor(int). A tap asks for the
 * colour as #AARRGGBB or #RRGGBB text instead of the library's colour wheel.
 */
package net.margaritov.preference.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.preference.Preference;
import android.util.AttributeSet;
import android.widget.EditText;

public class ColorPickerPreference extends Preference {
    private int mValue = Color.BLACK;

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getColor(index, Color.BLACK);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        mValue = restoreValue ? getPersistedInt(mValue) : (defaultValue instanceof Integer ? (Integer) defaultValue : mValue);
        if (!restoreValue) {
            persistInt(mValue);
        }
    }

    /** The colour stored. */
    public int getColor() {
        return mValue;
    }

    /** Stores color when the change listener accepts it. */
    public void setColor(int color) {
        if (callChangeListener(color)) {
            mValue = color;
            persistInt(color);
            notifyChanged();
        }
    }

    @Override
    protected void onClick() {
        final EditText input = new EditText(getContext());
        input.setText(String.format("#%08X", mValue));
        new AlertDialog.Builder(getContext())
                .setTitle(getTitle())
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    try {
                        setColor(Color.parseColor(input.getText().toString().trim()));
                    } catch (IllegalArgumentException ignored) {
                        // not a colour: the stored one stays
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
