/*
 * Supplies the browser tile's fixed icon, label and enum key, and builds an intent into
 * BrowserActivity.
 */
package com.calculator.velrevel.launcher.initialize.shortcut;

import galbetor.ViewUtils2;

import android.content.Context;
import android.content.Intent;

import com.calculator.velrevel.R;
import com.calculator.velrevel.browser.BrowserActivity;

/**
 * open Browser Shortcut.
 */

public class BrowserShortcut implements LauncherShortcut {
    @Override
    public int getIconRes() {
        return R.drawable.ic_browser_download;
    }

    @Override
    public String getLabel() {
        return ViewUtils2.getStringById(R.string.label_browser);
    }

    @Override
    public Shortcut getShortcut() {
        return Shortcut.BROWSER;
    }

    @Override
    public Intent createIntent(Context context) {
        // The source tag here is FROM_DESKTOP, while several sibling shortcuts pass desktop, so
        // any code that reads this tag sees a different value for each entry point.
        return BrowserActivity.createIntent(context, "FROM_DESKTOP");
    }
}
