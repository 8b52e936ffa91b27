/*
 * A singleton over one static ConcurrentHashMap maps string keys to package names, and every
 * caller shares that map. Null or empty keys read as null without a lookup. A put with a null key
 * stores nothing.
 */
package galbetor;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Thread-safe cache mapping string keys to package names.
 */
public final class PackageNameCache {

    public static final PackageNameCache INSTANCE = new PackageNameCache();
    private static final ConcurrentHashMap<String, String> cache = new ConcurrentHashMap<>();

    private PackageNameCache() { }

    public final void clearCache() {
        cache.clear();
    }

    public final String getPackage(String packageName) {
        return packageName == null || packageName.length() == 0 ? null : cache.get(packageName);
    }

    public final void putPackage(String packageName, String pkg) {
        Intrinsics.OooO0o(pkg, "pkg");

        if (packageName != null) {
            cache.put(packageName, pkg);
        }
    }
}
