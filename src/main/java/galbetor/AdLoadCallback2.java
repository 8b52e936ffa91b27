package galbetor;

import androidx.annotation.NonNull;

/**
 * Receives the loaded ad, bounded to AdRequestInfo subtypes.
 */
public interface AdLoadCallback2<Ad extends AdRequestInfo> {
    void onAdLoaded(@NonNull Ad object);
}
