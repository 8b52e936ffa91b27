package com.ixrazo.launcher.settings.ui.component;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.preference.Preference;
import android.util.AttributeSet;

import com.android.launcher3.Utilities;

/**
 * The wallpaper choice of the wallpaper settings: a tap opens the system's picture picker for
 * the fragment it is attached to, which gets the picked picture back under REQUEST_PICK_IMAGE
 * (and opens the wallpaper effect editor with it).
 */
public class RecycleViewPreference extends Preference {
    public static final int REQUEST_PICK_IMAGE = 5;

    private Fragment fragment;

    public RecycleViewPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleViewPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void attachFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onClick() {
        super.onClick();
        if (fragment == null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        Utilities.startActivityForResultSafely(fragment, pick, REQUEST_PICK_IMAGE);
    }
}
