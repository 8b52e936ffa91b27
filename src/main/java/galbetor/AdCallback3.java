package galbetor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Joins three callback interfaces and adds load success and failure hooks; context may be null.
 */
public interface AdCallback3 extends ResultCallback2, AdLoadCallback4, AdEventListener2 {

    void onAdLoaded(@Nullable AdRequestBase context, @NonNull AdInfo2 config);

    void onAdFailed(@Nullable AdRequestBase context, @NonNull AdInfo2 config);
}
