/*
 * A dialog preference that, on API levels below Lollipop, recolors the platform dialog's title
 * divider with the app accent color once the dialog is shown.
 */
package com.ixrazo.launcher.preference;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixrazo.launcher.R;
import com.android.launcher3.Utilities;

public class ColoredDialogPreference extends DialogPreference {

    public ColoredDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColoredDialogPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void showDialog(Bundle state) {
        // super must run first, because getDialog only returns a dialog after the parent has
        // created and shown it.
        super.showDialog(state);
        // Before Lollipop, tint the dialog's title divider with the accent color
        if (!Utilities.ATLEAST_LOLLIPOP) {
            Dialog dialog = getDialog();
            // The divider id is resolved by name from the android package at runtime; if no such
            // id exists the lookup yields 0, findViewById finds nothing, and the null check skips
            // tinting.
            int dividerId = getContext().getResources().getIdentifier("titleDivider", "id", "android");
            View divider = dialog.getWindow().findViewById(dividerId);
            if (divider != null) {
                divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            }
        }
    }
}
