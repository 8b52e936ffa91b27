/*
 * Single-method interface that maps an ad-unit object plus a Callback2 to a String key.
 */
package galbetor;

public interface AdKeyResolver {
    String resolveKey(Object adUnit, Callback2 callback);
}
