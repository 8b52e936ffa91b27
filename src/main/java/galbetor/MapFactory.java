package galbetor;

import java.util.Map;

public abstract class MapFactory {
    /**
     * Each call returns a new SizeLimitedMap, so callers never share one.
     */
    public static Map createMap() {
        return new SizeLimitedMap();
    }
}
