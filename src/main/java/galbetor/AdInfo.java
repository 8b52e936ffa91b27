/*
 * Accessor interface whose implementers supply an id, enabled flag, type, name and expire time.
 */
package galbetor;

public interface AdInfo {
    String getAdId();

    boolean isEnabled();

    String getAdType();

    String getAdName();

    long getExpireTime();
}
