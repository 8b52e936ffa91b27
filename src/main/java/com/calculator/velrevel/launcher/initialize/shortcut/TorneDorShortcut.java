/*
 * Supplies the hide-apps tile, and each time its intent is built it first records in
 * GuidePreferences that the tile was clicked, then returns an explicit TorneDorActivity intent
 * that carries a source and a page selection.
 */
package com.calculator.velrevel.launcher.initialize.shortcut;

import galbetor.GuidePreferences;
import galbetor.ViewUtils2;

import android.content.Context;
import android.content.Intent;

import com.calculator.velrevel.R;
import com.calculator.velrevel.tornedor.TorneDorActivity;

/**
 * open TorneDor Shortcut.
 */

public class TorneDorShortcut implements LauncherShortcut {

    @Override
    public int getIconRes() {
        return R.mipmap.ic_launcher_hide_apps;
    }

    @Override
    public String getLabel() {
        return ViewUtils2.getStringById(R.string.label_hide_apps);
    }

    @Override
    public Shortcut getShortcut() {
        return Shortcut.HIDE_APPS;
    }

    @Override
    public Intent createIntent(Context context) {
        GuidePreferences analyticsHelper = GuidePreferences.getInstance();
        // Set on every createIntent call, so merely building the intent flips the flag to true,
        // whether or not the activity is started.
        analyticsHelper.setHasClickedTorneDor(true);
        Intent intent = new Intent(context, TorneDorActivity.class);
        intent.putExtra("from",
                "app_item_click");

        // Asks the activity to open on the hidden-apps page; the key and value are literal strings
        // here, so any rename has to be made on both sides together.
        intent.putExtra("EXTRA_SELECT_PAGE", "PAGE_HIDDEN_APPS");
        return intent;
    }
}
