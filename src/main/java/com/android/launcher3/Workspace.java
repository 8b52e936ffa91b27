package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;

import galbetor.PrefsRegistry;

/**
 * The desktop: the pages of the home screen.
 */
public class Workspace extends PagedView {

    public Workspace(Context context) {
        super(context);
    }

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Workspace(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows the default home page that the settings name (1-based there). */
    public void setDefaultPage() {
        int defaultScreen = PrefsRegistry.getInstance(getContext()).getDataHelper().getDefaultScreen();
        setCurrentPage(defaultScreen - 1);
    }
}
