/*
 * Supplies the pro tile's fixed icon, label and enum key, and opens ProActivity.
 */
package com.calculator.velrevel.launcher.initialize.shortcut;

import galbetor.ViewUtils2;

import android.content.Context;
import android.content.Intent;

import com.calculator.velrevel.R;
import com.calculator.velrevel.pro.ProActivity;

/**
 * open Pro Shortcut.
 */

public class ProShortcut implements LauncherShortcut {

    @Override
    public int getIconRes() {
        return R.mipmap.ic_launcher_velrevel_pro;
    }

    @Override
    public String getLabel() {
        return ViewUtils2.getStringById(R.string.label_pro);
    }

    @Override
    public Shortcut getShortcut() {
        return Shortcut.PRO;
    }

    @Override
    public Intent createIntent(Context context) {
        // Returns ProActivity's launch intent, which RestoreShortcut also returns, so both tiles
        // produce the same intent.
        return ProActivity.getLaunchIntent(context);
    }
}
