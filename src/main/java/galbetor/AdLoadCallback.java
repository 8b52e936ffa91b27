package galbetor;

import androidx.annotation.NonNull;

/**
 * onAdReady receives a non-null value of an AdRequestInfo subtype.
 */
public interface AdLoadCallback<T extends AdRequestInfo> {
    void onAdReady(@NonNull T t);
}
