package galbetor;

/**
 * An ad of the loader chain that stands for another one (a wrapper around the ad that was really
 * loaded); AppMetaUtils.preloadIfNeeded looks through it to the wrapped ad.
 */
public interface DelegatingAdRequest {
    AdObject getDelegate();
}
