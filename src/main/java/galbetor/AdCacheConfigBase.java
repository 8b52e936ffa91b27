/*
 * Abstract subclass of AdCacheConfig whose protected constructor always passes null to the
 * superclass constructor.
 */
package galbetor;

public abstract class AdCacheConfigBase extends AdCacheConfig {
    protected AdCacheConfigBase() {
        super(null);
    }
}
