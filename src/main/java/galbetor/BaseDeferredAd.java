/*
 * Entry subtype whose instances always report that they are not deferred.
 */
package galbetor;

public abstract class BaseDeferredAd extends Entry {
    @Override
    public boolean isDeferred() {
        return false;
    }
}
