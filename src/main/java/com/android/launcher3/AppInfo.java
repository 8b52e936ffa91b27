package com.android.launcher3;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;

import com.android.launcher3.compat.UserHandleCompat;

/**
 * An installed app as the app drawer shows it. Apps order by label, then by component (the same
 * component is the same app), as the settings' demo folder picks them.
 */
public class AppInfo extends ItemInfo implements Comparable<AppInfo> {
    public static final int ITEM_TYPE_APPLICATION = 0;

    /** The intent that starts the app's launcher activity. */
    public Intent intent;
    public ComponentName componentName;
    public Bitmap iconBitmap;
    /** Non-zero while the app is suspended, on a locked profile or otherwise can't start. */
    public int isDisabled = 0;
    /** ApplicationInfo flags of the app (system, updated system...). */
    public int flags = 0;
    public long firstInstallTime;
    /** How often the user started the app from the launcher. */
    public int clicks;

    public AppInfo() {
        itemType = ITEM_TYPE_APPLICATION;
    }

    public AppInfo(ComponentName component, CharSequence label, UserHandleCompat user, long firstInstallTime) {
        this();
        this.componentName = component;
        this.title = label;
        this.user = user;
        this.firstInstallTime = firstInstallTime;
        this.intent = makeLaunchIntent(component);
    }

    public static Intent makeLaunchIntent(ComponentName component) {
        return new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(component)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }

    /** The key of the app in folder member lists and the custom drawer order. */
    public String getName() {
        return componentName == null ? "" : componentName.flattenToString();
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    @Override
    public String getComparatorContent(int index) {
        switch (index) {
            case 0:
                return title == null ? "" : title.toString();
            case 1:
            case 2:
                return getName();
            case 3:
                return String.valueOf(firstInstallTime);
            case 4:
                return String.valueOf(clicks);
            default:
                return "";
        }
    }

    @Override
    public int compareTo(AppInfo other) {
        int byTitle = getComparatorContent(0).compareToIgnoreCase(other.getComparatorContent(0));
        return byTitle != 0 ? byTitle : getName().compareTo(other.getName());
    }

    /** A desktop shortcut that starts this app. */
    public ShortcutInfo makeShortcut() {
        return new ShortcutInfo(this);
    }
}
