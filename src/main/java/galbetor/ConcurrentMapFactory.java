/*
 * Creates a ConcurrentHashMap with the given initial capacity and returns it as a raw Map.
 */
package galbetor;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

public abstract class ConcurrentMapFactory {
    public static final Map createConcurrentMap(int i) {
        return new ConcurrentHashMap(i);
    }
}
