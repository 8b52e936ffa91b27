/*
 * Holds one path string; construction throws if it is null, and the getter returns it unchanged.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

public final class PathWrapper {
    private final String path;

    public PathWrapper(String str) {
        Intrinsics.checkNotNullParameter(str, "path");
        this.path = str;
    }

    public final String getPath() {
        return this.path;
    }
}
