package com.android.launcher3;

import java.util.ArrayList;

/**
 * A folder on the desktop or in the dock: its shortcuts in order, and whether it stands open.
 */
public class FolderInfo extends ItemInfo {
    public static final int ITEM_TYPE_FOLDER = 2;

    public final ArrayList<ShortcutInfo> contents = new ArrayList<>();
    public boolean opened;

    public FolderInfo() {
        itemType = ITEM_TYPE_FOLDER;
    }

    /** Adds the shortcut at the end; it now lives in this folder. */
    public void add(ShortcutInfo item, boolean animate) {
        item.container = id;
        item.rank = contents.size();
        contents.add(item);
    }

    public void remove(ShortcutInfo item) {
        contents.remove(item);
    }
}
