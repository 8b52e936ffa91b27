package galbetor;

import androidx.annotation.NonNull;

/**
 * Receives the loaded ad, bounded to AdObject subtypes.
 */
public interface AdLoadCallback2<Ad extends AdObject> {
    void onAdLoaded(@NonNull Ad object);
}
