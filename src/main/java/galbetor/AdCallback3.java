package galbetor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Joins three callback interfaces and adds load success and failure hooks; context may be null.
 * The results and the result event default to doing nothing, as the show-side events of
 * AdEventListener2 do, so a listener overrides only those it handles.
 */
public interface AdCallback3 extends ResultCallback2, ResultListener, AdLoadCallback4, AdEventListener2<AdObject> {

    void onAdLoaded(@Nullable AdRequestBase context, @NonNull AdInfo2 config);

    void onAdFailed(@Nullable AdRequestBase context, @NonNull AdInfo2 config);

    @Override
    default void onSuccess(String provider, String key, Object result) {
    }

    @Override
    default void onFailure(String error) {
    }

    @Override
    default void onResult(@NonNull ResultEvent event) {
    }
}
