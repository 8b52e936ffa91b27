/*
 * A dialog preference that tints the dialog's title divider with the app accent color after
 * showing it, but only on platforms before Lollipop. On Lollipop and later the dialog is left
 * unchanged.
 */
package com.ixrazo.launcher.preference;

import android.content.Context;
import android.os.Bundle;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixrazo.launcher.R;
import com.android.launcher3.Utilities;

public class AccentDividerDialogPreference extends DialogPreference {
    public AccentDividerDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AccentDividerDialogPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void showDialog(Bundle state) {
        // The dialog must exist before getDialog is used below, so super runs first.
        super.showDialog(state);
        if (Utilities.ATLEAST_LOLLIPOP) {
            return;
        }
        // Before Lollipop the dialog title has a system divider; tint it with the accent color
        View titleDivider = getDialog().getWindow().findViewById(getContext().getResources().getIdentifier("titleDivider", "id", "android"));
        if (titleDivider != null) {
            titleDivider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        }
    }
}
