/*
 * Declares the callbacks of an ad view host: showing a bitmap, dismissing, reporting load errors,
 * progress, title and loading state, running a script with a JSON string, loading URLs, going back
 * or reloading, and toggling visibility and scrolling. DefaultImpls lets callers call loadUrl
 * without giving isSearch.
 */
package galbetor;

import android.content.Context;
import android.graphics.Bitmap;
import kotlin.coroutines.Continuation;

public interface AdViewListener {

    void showBitmap(Bitmap bitmap);

    void onDismiss();

    Object handleEvent(Continuation continuation);

    void onError(int errorCode, String description, String failingUrl);

    void setLoading(boolean isLoading);

    void setTitle(String url);

    void setProgress(int newProgress);

    void setVisible(boolean visible);

    void reload();

    void runScript(String script, String json);

    void loadUrl(String url, boolean isSearch);

    void setScrollEnabled(boolean visible);

    void setVisibility(boolean visible, int state);

    void goBack();

    Context getContext();


    abstract class DefaultImpls {
        // Super calls with default arguments not supported in this target, function: loadUrl
        public static void loadUrl(AdViewListener adViewListener, String url, boolean isSearch, int mask, Object obj) {
            // Any non-null obj is rejected before the mask is read.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadUrl");
            }
            // Bit 2 of mask marks isSearch as omitted and forces it to false; e.g. mask 2 with
            // isSearch true still loads with false.
            if ((mask & 2) != 0) {
                isSearch = false;
            }
            adViewListener.loadUrl(url, isSearch);
        }
    }
}
