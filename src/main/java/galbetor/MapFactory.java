package galbetor;

import java.util.Map;
import java.util.TreeMap;

public abstract class MapFactory {
    /**
     * Each call returns a new map whose String keys compare without case, so callers never share
     * one.
     */
    public static Map createMap() {
        return new TreeMap<String, Object>(String.CASE_INSENSITIVE_ORDER);
    }
}
