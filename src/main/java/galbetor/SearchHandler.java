package galbetor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The launcher search's presenter as its screen drives it: typed and voice searches, the search
 * window's intent and results, and a StatusListener that hears back. SearchPresenter is the one
 * implementation.
 */
public interface SearchHandler {
    void prepareWindow(Activity activity);

    /** Opens the search engine's results for url; from names the entry point ("voice" in it marks a voice search). */
    void performSearch(Context context, String url, String from);

    void attachListener(StatusListener listener);

    void detachListener();

    void onQueryChanged(Context context, String text);

    void onSearchEvent(Context context, String event);

    void onActivityResult(Context context, int requestCode, int resultCode, Intent data);

    void handleIntent(Activity activity, Intent intent);

    void initSearch(Context context);

    void startVoiceSearch(Activity activity, int requestCode);
}
