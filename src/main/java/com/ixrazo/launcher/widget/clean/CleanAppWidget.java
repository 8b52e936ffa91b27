package com.ixrazo.launcher.widget.clean;

import android.content.res.Resources;

/**
 * The launcher's own cleaner widget (drawn by the launcher, not an app widget of another
 * package). Its class name is the widget's component, by which the custom screen tells it from
 * app widgets.
 */
public class CleanAppWidget {
    private final Resources mResources;

    public CleanAppWidget(Resources resources) {
        mResources = resources;
    }
}
