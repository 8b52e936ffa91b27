package com.android.launcher3;

import android.content.Intent;
import android.graphics.Bitmap;

/**
 * An icon on the desktop or in a folder that starts an intent: an app, or a shortcut of an app.
 */
public class ShortcutInfo extends ItemInfo {
    public static final int ITEM_TYPE_SHORTCUT = 1;

    /** What a tap starts. */
    public Intent intent;
    public Bitmap iconBitmap;

    public ShortcutInfo() {
        itemType = ITEM_TYPE_SHORTCUT;
    }

    /** The desktop icon of an app from the drawer. */
    public ShortcutInfo(AppInfo app) {
        super(app);
        itemType = AppInfo.ITEM_TYPE_APPLICATION;
        intent = new Intent(app.intent);
        iconBitmap = app.iconBitmap;
    }

    @Override
    public Intent getIntent() {
        return intent;
    }
}
