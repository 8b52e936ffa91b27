package com.ixrazo.launcher.settings.ui.component;

import android.content.Context;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;
import android.view.View;

/**
 * The "reset" group of a layout settings screen: a tap on its header resets the preferences it
 * holds, through the listener that the screen sets.
 */
public class CustomPreferenceCategory extends PreferenceCategory {

    public interface OnResetListener {
        void onReset();
    }

    private OnResetListener mOnResetListener;

    public CustomPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnResetListener(OnResetListener listener) {
        mOnResetListener = listener;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        view.setOnClickListener(v -> {
            if (mOnResetListener != null) {
                mOnResetListener.onReset();
            }
        });
    }
}
