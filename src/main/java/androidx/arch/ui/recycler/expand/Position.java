package androidx.arch.ui.recycler.expand;

/**
 * A list position resolved into group and child: type 0 is a group header, 1 a child; gp the
 * group index, cp the child index (-1 for a header), flat the list position. Pooled: recycle after use.
 */
final class Position {
    private static final int MAX_POOL = 8;
    private static final Position[] sPool = new Position[MAX_POOL];
    private static int sPoolSize;

    int type;
    int gp;
    int cp;
    int flat;

    private Position() {
    }

    static Position obtain(int type, int gp, int cp, int flat) {
        Position position = null;
        synchronized (sPool) {
            if (sPoolSize > 0) {
                position = sPool[--sPoolSize];
                sPool[sPoolSize] = null;
            }
        }
        if (position == null) {
            position = new Position();
        }
        position.type = type;
        position.gp = gp;
        position.cp = cp;
        position.flat = flat;
        return position;
    }

    void recycle() {
        synchronized (sPool) {
            if (sPoolSize < MAX_POOL) {
                sPool[sPoolSize++] = this;
            }
        }
    }
}
