/*
 * Supplies the wallpaper tile's fixed icon, label and enum key, and opens WallpaperActivity.
 */
package com.calculator.velrevel.launcher.initialize.shortcut;

import galbetor.ViewUtils2;

import android.content.Context;
import android.content.Intent;

import com.calculator.velrevel.R;
import com.calculator.velrevel.wallpaper.home.WallpaperActivity;

/**
 * open Wallpaper Shortcut.
 */

public class WallpaperShortcut implements LauncherShortcut {

    @Override
    public int getIconRes() {
        return R.mipmap.ic_launcher_wallpaper;
    }

    @Override
    public String getLabel() {
        return ViewUtils2.getStringById(R.string.label_wallpaper);
    }

    @Override
    public Shortcut getShortcut() {
        return Shortcut.WALLPAPER;
    }

    @Override
    public Intent createIntent(Context context) {
        // Delegates to WallpaperActivity's factory with only the context, so this shortcut passes
        // no source tag.
        return WallpaperActivity.createIntent(context);
    }
}
