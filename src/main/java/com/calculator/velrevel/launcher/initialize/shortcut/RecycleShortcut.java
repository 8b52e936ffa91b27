/*
 * Supplies the recycle-bin tile's fixed icon, label and enum key, and opens RecycleActivity.
 */
package com.calculator.velrevel.launcher.initialize.shortcut;

import galbetor.ViewUtils2;

import android.content.Context;
import android.content.Intent;

import com.calculator.velrevel.R;
import com.calculator.velrevel.recycle.ui.RecycleActivity;

/**
 * open Recycle Shortcut.
 */

public class RecycleShortcut implements LauncherShortcut {

    @Override
    public int getIconRes() {
        return R.mipmap.ic_launcher_recycle_bin;
    }

    @Override
    public String getLabel() {
        return ViewUtils2.getStringById(R.string.label_recycle_bin);
    }

    @Override
    public Shortcut getShortcut() {
        return Shortcut.RECYCLE;
    }

    @Override
    public Intent createIntent(Context context) {
        // Tags the launch with desktop, the same tag that the app-locker, cloud-backup and notes
        // shortcuts pass to their activities.
        return RecycleActivity.createIntent(context, "desktop");
    }
}
