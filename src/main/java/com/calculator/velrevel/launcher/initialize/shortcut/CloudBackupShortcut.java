/*
 * Supplies the cloud-backup tile's fixed icon, label and enum key, and builds an intent into
 * DriveActivity.
 */
package com.calculator.velrevel.launcher.initialize.shortcut;

import galbetor.ViewUtils2;

import android.content.Context;
import android.content.Intent;

import com.calculator.velrevel.R;
import com.calculator.velrevel.drive.DriveActivity;

/**
 * open CloudBackup Shortcut.
 */

public class CloudBackupShortcut implements LauncherShortcut {

    @Override
    public int getIconRes() {
        return R.mipmap.ic_launcher_cloud_backup;
    }

    @Override
    public String getLabel() {
        return ViewUtils2.getStringById(R.string.label_cloud_backup2);
    }

    @Override
    public Shortcut getShortcut() {
        return Shortcut.CLOUD_BACKUP;
    }

    @Override
    public Intent createIntent(Context context) {
        // Tags the launch with desktop, which is the same tag the app-locker, notes and recycle
        // shortcuts pass, so the receiver cannot tell these entry points apart by this value.
        return DriveActivity.newIntent(context, "desktop");
    }
}
