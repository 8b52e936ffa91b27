/*
 * Supplies the settings tile's fixed icon, label and enum key, and opens SettingActivity directly.
 */
package com.calculator.velrevel.launcher.initialize.shortcut;

import galbetor.ViewUtils2;

import android.content.Context;
import android.content.Intent;

import com.calculator.velrevel.R;
import com.calculator.velrevel.setting.SettingActivity;

/**
 * open Setting Shortcut.
 */

public class SettingShortcut implements LauncherShortcut {
    @Override
    public int getIconRes() {
        return R.mipmap.ic_launcher_setting;
    }

    @Override
    public String getLabel() {
        return ViewUtils2.getStringById(R.string.label_setting);
    }

    @Override
    public Shortcut getShortcut() {
        return Shortcut.SETTING;
    }

    @Override
    public Intent createIntent(Context context) {
        // Builds a plain explicit intent with no extras, so SettingActivity receives no source tag
        // from this entry point.
        return new Intent(context, SettingActivity.class);
    }
}
