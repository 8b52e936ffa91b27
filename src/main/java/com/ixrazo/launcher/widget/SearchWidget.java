package com.ixrazo.launcher.widget;

import android.content.res.Resources;

/**
 * The launcher's own search-bar widget (drawn by the launcher, not an app widget of another
 * package). Its class name is the widget's component, by which the desktop and the custom screen
 * tell it from app widgets.
 */
public class SearchWidget {
    private final Resources mResources;

    public SearchWidget() {
        this(null);
    }

    public SearchWidget(Resources resources) {
        mResources = resources;
    }
}
