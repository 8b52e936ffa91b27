/*
 * Declares a callback contract keyed by CacheKey: loadAd and onAdLoaded exchange ResourceHolder2
 * values, a Listener receives results, and onDismiss and onStatus report state changes.
 */
package galbetor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface AdLoadCallback3 {

    interface Listener {
        void onResult(@NonNull ResourceHolder2<?> resource);
    }

    @Nullable
    ResourceHolder2<?> onAdLoaded(@NonNull CacheKey key, @Nullable ResourceHolder2<?> resource);

    void onDismiss();

    void setListener(@NonNull Listener listener);

    @Nullable()
    ResourceHolder2<?> loadAd(@NonNull CacheKey key);

    void onStatus(int status);
}
