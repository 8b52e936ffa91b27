package galbetor;

import androidx.annotation.NonNull;

/**
 * Hears the result event of an AdManager request (the chain beginning to run), which
 * AdEventDispatcher's relay passes on to the app's listeners.
 */
public interface ResultListener {
    void onResult(@NonNull ResultEvent event);
}
