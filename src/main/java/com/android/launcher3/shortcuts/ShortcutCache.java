package com.android.launcher3.shortcuts;

import android.util.LruCache;

import galbetor.LauncherShortcutInfo;

import java.util.List;

/**
 * The deep shortcuts last seen, by package and shortcut id, up to a fixed number.
 */
public class ShortcutCache {
    private static final int CACHE_SIZE = 30;

    private final LruCache<String, LauncherShortcutInfo> mCachedShortcuts = new LruCache<>(CACHE_SIZE);

    private static String key(String packageName, String id) {
        return packageName + "/" + id;
    }

    public LauncherShortcutInfo get(String packageName, String id) {
        return mCachedShortcuts.get(key(packageName, id));
    }

    /** Replaces what is cached of that package with the given shortcuts. */
    public void updateShortcuts(String packageName, List<LauncherShortcutInfo> shortcuts) {
        removeShortcuts(packageName);
        for (LauncherShortcutInfo info : shortcuts) {
            mCachedShortcuts.put(key(info.getPackage(), info.getId()), info);
        }
    }

    public void removeShortcuts(String packageName) {
        String prefix = packageName + "/";
        for (String k : mCachedShortcuts.snapshot().keySet()) {
            if (k.startsWith(prefix)) {
                mCachedShortcuts.remove(k);
            }
        }
    }
}
