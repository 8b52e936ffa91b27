/*
 * Defines a provider that yields a value through a continuation. A Creator builds each provider
 * from request data, a load callback and a cache store.
 */
package galbetor;

public interface Provider2 {

    interface Creator {
        Provider2 create(
                Object requestData,
                Callback2 loadCallback,
                CacheStore cacheStore
        );
    }

    Object provide(ProvideContinuation continuation);
}
