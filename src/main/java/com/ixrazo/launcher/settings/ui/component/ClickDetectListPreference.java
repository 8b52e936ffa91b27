package com.ixrazo.launcher.settings.ui.component;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

/**
 * A list preference that reports every value the user picks, also when it is the value already
 * stored (choosing "CUSTOM" again picks a new image).
 */
public class ClickDetectListPreference extends ListPreference {

    public interface OnValueClickListener {
        void onValueClick(String value);
    }

    private OnValueClickListener mOnValueClickListener;

    public ClickDetectListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnValueClickListener(OnValueClickListener listener) {
        mOnValueClickListener = listener;
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        if (positiveResult && mOnValueClickListener != null) {
            mOnValueClickListener.onValueClick(getValue());
        }
    }
}
