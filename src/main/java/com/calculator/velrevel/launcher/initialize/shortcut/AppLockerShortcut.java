/*
 * Supplies the app-locker tile's fixed icon, label and enum key, and builds its intent only after
 * reporting an app-lock open through a reporter owned by this instance.
 */
package com.calculator.velrevel.launcher.initialize.shortcut;

import galbetor.AppOpenReporter;
import galbetor.ViewUtils2;

import android.content.Context;
import android.content.Intent;

import com.calculator.velrevel.R;
import com.calculator.velrevel.applocker.AppLockerActivity;

/**
 * open AppLocker Shortcut.
 */

public class AppLockerShortcut implements LauncherShortcut {
    private final AppOpenReporter lockHelper = new AppOpenReporter();

    @Override
    public int getIconRes() {
        return R.mipmap.ic_launcher_app_locker;
    }

    @Override
    public String getLabel() {
        return ViewUtils2.getStringById(R.string.label_app_locker);
    }

    @Override
    public Shortcut getShortcut() {
        return Shortcut.APP_LOCKER;
    }

    @Override
    public Intent createIntent(Context context) {
        // Runs on every createIntent call, so the open is reported when the intent is built,
        // whether or not the intent is later started.
        lockHelper.logAppLockOpen();
        return AppLockerActivity.createIntent(context, "desktop");
    }
}
