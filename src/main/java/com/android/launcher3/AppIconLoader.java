package com.android.launcher3;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads the icons of all launchable apps once at start, so the desktop and search show them
 * without a package manager round trip.
 */
public class AppIconLoader {
    private final Context mContext;
    private final ConcurrentHashMap<ComponentName, Drawable> mIcons = new ConcurrentHashMap<>();

    public AppIconLoader(Context context) {
        mContext = context;
    }

    public void loadAll() {
        PackageManager pm = mContext.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> infos = pm.queryIntentActivities(main, 0);
        for (ResolveInfo info : infos) {
            Drawable icon = info.loadIcon(pm);
            if (icon != null) {
                mIcons.put(new ComponentName(info.activityInfo.packageName, info.activityInfo.name), icon);
            }
        }
    }

    /** The loaded icon of that activity, or null when it was not loaded. */
    public Drawable getIcon(ComponentName component) {
        return component == null ? null : mIcons.get(component);
    }
}
