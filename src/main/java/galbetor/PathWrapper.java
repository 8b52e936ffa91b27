package galbetor;

/**
 * Immutable holder for a single path string, fixed at construction.
 */
public final class PathWrapper {
    private final String path;

    public PathWrapper(String str) {
        yl1.OooO0o(str, "path");
        this.path = str;
    }

    public final String getPath() {
        return this.path;
    }
}
