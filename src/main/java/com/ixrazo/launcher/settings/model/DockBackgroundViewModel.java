package com.ixrazo.launcher.settings.model;

import android.graphics.drawable.Drawable;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The dock background that the settings previews of one SettingsActivity share and observe. */
public class DockBackgroundViewModel extends ViewModel {
    private final MutableLiveData<Drawable> mDockBackground = new MutableLiveData<>();

    public MutableLiveData<Drawable> getDockBackground() {
        return mDockBackground;
    }
}
