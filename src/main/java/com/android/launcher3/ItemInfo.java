package com.android.launcher3;

import android.content.ComponentName;
import android.content.Intent;

import com.android.launcher3.compat.UserHandleCompat;

/**
 * An item of the launcher: an app, shortcut, widget or folder, with its place on the desktop.
 */
public class ItemInfo implements IComparatorInfo {
    public static final int NO_ID = -1;

    public long id = NO_ID;
    /** One of the LauncherSettings item types (app, shortcut, folder, widget...). */
    public int itemType;
    /** The desktop (-100), the dock (-101) or the id of the folder holding the item. */
    public long container = NO_ID;
    public long screenId = -1;
    public int cellX = -1;
    public int cellY = -1;
    public int spanX = 1;
    public int spanY = 1;
    public int minSpanX = 1;
    public int minSpanY = 1;
    public int rank = 0;
    public CharSequence title;
    public CharSequence contentDescription;
    public UserHandleCompat user;

    public ItemInfo() {
        user = UserHandleCompat.myUserHandle();
    }

    public ItemInfo(ItemInfo info) {
        copyFrom(info);
    }

    public void copyFrom(ItemInfo info) {
        id = info.id;
        itemType = info.itemType;
        container = info.container;
        screenId = info.screenId;
        cellX = info.cellX;
        cellY = info.cellY;
        spanX = info.spanX;
        spanY = info.spanY;
        minSpanX = info.minSpanX;
        minSpanY = info.minSpanY;
        rank = info.rank;
        title = info.title;
        contentDescription = info.contentDescription;
        user = info.user;
    }

    public Intent getIntent() {
        return null;
    }

    public ComponentName getTargetComponent() {
        Intent intent = getIntent();
        return intent == null ? null : intent.getComponent();
    }

    /** Items sort by title; other keys are empty or zero unless a subclass has them. */
    @Override
    public String getComparatorContent(int index) {
        switch (index) {
            case 3:
            case 4:
                return "0";
            case 0:
                return title == null ? "" : title.toString();
            default:
                return "";
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(id=" + id + " type=" + itemType + " container=" + container
                + " screen=" + screenId + " cell(" + cellX + "," + cellY + ") span(" + spanX + "," + spanY
                + ") title=" + title + ")";
    }
}
