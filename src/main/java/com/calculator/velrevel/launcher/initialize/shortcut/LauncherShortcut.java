/*
 * Defines the contract that each launcher tile implements: an enum key, an icon resource, a
 * display label, and a factory for the intent that opens the tile's screen.
 */
package com.calculator.velrevel.launcher.initialize.shortcut;

import android.content.Context;
import android.content.Intent;

/**
 * interface of open launcher shortcut.
 */

public interface LauncherShortcut {

    Shortcut getShortcut();

    int getIconRes();

    String getLabel();

    Intent createIntent(Context context);

    /**
     * These are the keys that identify tiles, for example as ShortcutRegistry map keys, and each
     * shown implementation returns a distinct constant.
     */
    enum Shortcut {
        FILE_MANAGER,
        BROWSER,
        SETTING,
        NOTES,
        APP_LOCKER,
        CAMERA,
        PHOTOS,
        VIDEOS,
        WALLPAPER,
        RECYCLE,
        CLOUD_BACKUP,
        DOWNLOAD_MANAGER,
        FILE_TRANSFER,
        HIDE_APPS,
        PRO,
        RESTORE,
        HIDE_MORE
    }
}
