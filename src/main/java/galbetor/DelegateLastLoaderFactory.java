/*
 * Builds a DelegateLastClassLoader, which looks in its own dex path before the given parent
 * loader, with boot classes still checked first.
 */
package galbetor;

import dalvik.system.DelegateLastClassLoader;

public abstract class DelegateLastLoaderFactory {

    public static DelegateLastClassLoader create(String dexPath, ClassLoader classLoader) {
        return new DelegateLastClassLoader(dexPath, classLoader);
    }
}
