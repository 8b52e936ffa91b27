package galbetor;

import androidx.annotation.NonNull;

/**
 * onAdReady receives a non-null ad of the chain (an AdObject subtype).
 */
public interface AdLoadCallback<T extends AdObject> {
    void onAdReady(@NonNull T t);
}
