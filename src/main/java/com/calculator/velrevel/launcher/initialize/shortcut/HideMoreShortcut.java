/*
 * Supplies the hide-more tile's fixed icon, label and enum key, and opens HideMoreActivity.
 */
package com.calculator.velrevel.launcher.initialize.shortcut;

import galbetor.ViewUtils2;

import android.content.Context;
import android.content.Intent;

import com.calculator.velrevel.R;
import com.calculator.velrevel.hidemore.HideMoreActivity;

/**
 * open more Shortcut.
 */

public class HideMoreShortcut implements LauncherShortcut {
    @Override
    public int getIconRes() {
        return R.mipmap.ic_hide_more;
    }

    @Override
    public String getLabel() {
        return ViewUtils2.getStringById(R.string.label_hide_more);
    }

    @Override
    public Shortcut getShortcut() {
        return Shortcut.HIDE_MORE;
    }

    @Override
    public Intent createIntent(Context context) {
        // Goes through the IntentFactory class nested in HideMoreActivity rather than through a
        // static method on the activity itself.
        return HideMoreActivity.IntentFactory.createIntent(context);
    }
}
