/*
 * Supplies the downloads tile's fixed icon, label and enum key, and builds an intent into
 * DownloadActivity.
 */
package com.calculator.velrevel.launcher.initialize.shortcut;

import galbetor.ViewUtils2;

import android.content.Context;
import android.content.Intent;

import com.calculator.velrevel.R;
import com.calculator.velrevel.browser.ui.download.DownloadActivity;

/**
 * open Download Shortcut.
 */

public class DownloadShortcut implements LauncherShortcut {
    @Override
    public int getIconRes() {
        return R.mipmap.ic_launcher_download;
    }

    @Override
    public String getLabel() {
        // The label comes from the shared downloads string rather than from a label_ resource like
        // those its sibling shortcuts use.
        return ViewUtils2.getStringById(R.string.downloads);
    }

    @Override
    public Shortcut getShortcut() {
        return Shortcut.DOWNLOAD_MANAGER;
    }

    @Override
    public Intent createIntent(Context context) {
        // Passes true as an extra leading argument along with the FROM_DESKTOP tag, which matches
        // the tag the browser shortcut sends.
        return DownloadActivity.createIntent(context, true, "FROM_DESKTOP");
    }
}
