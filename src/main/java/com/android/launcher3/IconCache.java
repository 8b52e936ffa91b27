package com.android.launcher3;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Process;

import com.android.launcher3.compat.UserHandleCompat;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * App icons as bitmaps of the launcher's icon size, kept in memory per activity and user. The
 * entries of a package are dropped when the package changes, so its new icon is loaded next time.
 */
public class IconCache {

    private final Context mContext;
    private final LauncherApps mLauncherApps;
    private final PackageManager mPackageManager;
    private final int mIconDpi;
    private final int mIconBitmapSize;
    private final Map<CacheKey, Bitmap> mCache = new HashMap<>();
    private Bitmap mDefaultIcon;

    private final BroadcastReceiver mPackageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getData() != null) {
                removeIconsForPackage(intent.getData().getSchemeSpecificPart());
            }
        }
    };

    public IconCache(Context context, InvariantDeviceProfile inv) {
        mContext = context;
        mLauncherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        mPackageManager = context.getPackageManager();
        mIconDpi = inv.fillResIconDpi;
        mIconBitmapSize = inv.iconBitmapSize;

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        context.registerReceiver(mPackageReceiver, filter);
    }

    /**
     * The icon of the activity the intent names, for that user (this user when null). An intent
     * without a resolvable activity gets the system's default activity icon.
     */
    public synchronized Bitmap getIcon(Intent intent, UserHandleCompat user) {
        ComponentName component = intent == null ? null : intent.getComponent();
        if (component == null) {
            return getDefaultIcon();
        }
        if (user == null) {
            user = UserHandleCompat.myUserHandle();
        }
        CacheKey key = new CacheKey(component, user);
        Bitmap icon = mCache.get(key);
        if (icon == null) {
            icon = loadIcon(intent, user);
            mCache.put(key, icon);
        }
        return icon;
    }

    /** Drops every cached icon; each is loaded again on its next use. */
    public synchronized void removeAllIcon() {
        mCache.clear();
    }

    public synchronized void removeIconsForPackage(String packageName) {
        Iterator<CacheKey> it = mCache.keySet().iterator();
        while (it.hasNext()) {
            if (it.next().component.getPackageName().equals(packageName)) {
                it.remove();
            }
        }
    }

    public void unregisterReceiver() {
        try {
            mContext.unregisterReceiver(mPackageReceiver);
        } catch (IllegalArgumentException e) {
            // Already unregistered.
        }
    }

    private Bitmap loadIcon(Intent intent, UserHandleCompat user) {
        Drawable drawable = null;
        if (mLauncherApps != null) {
            try {
                LauncherActivityInfo info = mLauncherApps.resolveActivity(intent,
                        user.getUser() == null ? Process.myUserHandle() : user.getUser());
                if (info != null) {
                    drawable = info.getBadgedIcon(mIconDpi);
                }
            } catch (SecurityException e) {
                // The user is locked or gone: fall back to the package manager.
            }
        }
        if (drawable == null) {
            try {
                drawable = mPackageManager.getActivityIcon(intent.getComponent());
            } catch (PackageManager.NameNotFoundException e) {
                return getDefaultIcon();
            }
        }
        return createIconBitmap(drawable);
    }

    private Bitmap getDefaultIcon() {
        if (mDefaultIcon == null) {
            mDefaultIcon = createIconBitmap(mPackageManager.getDefaultActivityIcon());
        }
        return mDefaultIcon;
    }

    /** Draws the icon into a square bitmap of the icon size, keeping its aspect ratio. */
    private Bitmap createIconBitmap(Drawable icon) {
        int size = mIconBitmapSize;
        if (icon instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) icon).getBitmap();
            if (bitmap != null && bitmap.getWidth() == size && bitmap.getHeight() == size) {
                return bitmap;
            }
        }
        int width = size;
        int height = size;
        int intrinsicWidth = icon.getIntrinsicWidth();
        int intrinsicHeight = icon.getIntrinsicHeight();
        if (intrinsicWidth > 0 && intrinsicHeight > 0) {
            float ratio = (float) intrinsicWidth / intrinsicHeight;
            if (intrinsicWidth > intrinsicHeight) {
                height = (int) (width / ratio);
            } else if (intrinsicHeight > intrinsicWidth) {
                width = (int) (height * ratio);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int left = (size - width) / 2;
        int top = (size - height) / 2;
        icon.setBounds(left, top, left + width, top + height);
        icon.draw(canvas);
        canvas.setBitmap(null);
        return bitmap;
    }

    private static final class CacheKey {
        final ComponentName component;
        final UserHandleCompat user;

        CacheKey(ComponentName component, UserHandleCompat user) {
            this.component = component;
            this.user = user;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof CacheKey)) {
                return false;
            }
            CacheKey other = (CacheKey) o;
            return component.equals(other.component) && user.equals(other.user);
        }

        @Override
        public int hashCode() {
            return component.hashCode() * 31 + user.hashCode();
        }
    }
}
