package galbetor;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Extra data of an ad request: the content urls near the placement, which AdMobHelper attaches
 * to the request in test-ad mode. Each subclass adds its own values through its Builder.
 */
public abstract class AdRequestBase extends RequestBase {
    @Nullable
    private final List<String> neighboringUrls;

    /** A null builder (FallbackHolder) leaves the urls null. */
    protected AdRequestBase(@Nullable Builder<?> builder) {
        this.neighboringUrls = builder == null ? null : builder.neighboringUrls;
    }

    @Nullable
    public List<String> getNeighboringUrls() {
        return neighboringUrls;
    }

    /** T is the subclass's own builder, so the setters chain without casts. */
    public abstract static class Builder<T extends Builder<T>> {
        @Nullable
        private List<String> neighboringUrls;

        @SuppressWarnings("unchecked")
        public T setNeighboringUrls(@Nullable List<String> neighboringUrls) {
            this.neighboringUrls = neighboringUrls;
            return (T) this;
        }
    }
}
