/*
 * Holds the id, title and click listener of one menu entry, plus an enabled flag that callers
 * switch after construction. setEnabled returns the item itself, so it can be chained onto a
 * constructor call.
 */
package com.ixrazo.launcher.menu;

import android.view.View;

public class LauncherMenuItem {

    private int id;

    private String title;

    private View.OnClickListener listener;

    /**
     * Every constructor leaves this false; only setEnabled changes it.
     */
    private boolean enabled = false;

    public LauncherMenuItem() {
        super();
    }

    public LauncherMenuItem(int id, String title, View.OnClickListener listener) {
        // The three-argument form passes false for the last parameter.
        this(id, title, listener, false);
    }

    public LauncherMenuItem(int id, String title, View.OnClickListener listener, boolean hasCheckbox) {
        this.id = id;
        this.title = title;
        this.listener = listener;
    }

    public int getId() {
        return id;
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public LauncherMenuItem setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
