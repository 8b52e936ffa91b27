/*
 * Supplies the restore tile's fixed icon, label and enum key, and opens ProActivity.
 */
package com.calculator.velrevel.launcher.initialize.shortcut;

import galbetor.ViewUtils2;

import android.content.Context;
import android.content.Intent;

import com.calculator.velrevel.R;
import com.calculator.velrevel.pro.ProActivity;

/**
 * open Restore Shortcut.
 */

public class RestoreShortcut implements LauncherShortcut {

    @Override
    public int getIconRes() {
        return R.mipmap.ic_launcher_restore;
    }

    @Override
    public String getLabel() {
        return ViewUtils2.getStringById(R.string.label_restore);
    }

    @Override
    public Shortcut getShortcut() {
        return Shortcut.RESTORE;
    }

    @Override
    public Intent createIntent(Context context) {
        // Builds the same ProActivity launch intent as ProShortcut, so only the icon, the label
        // and the key set these two tiles apart.
        return ProActivity.getLaunchIntent(context);
    }
}
