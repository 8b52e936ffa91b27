/*
 * Declares what a browser screen exposes to page handling: navigation, loading state, progress,
 * fullscreen, desktop mode, favicon, bookmarks, visit records and messages. getCurrentWebHolder is
 * a Kotlin suspend function in its JVM form. DefaultImpls holds the default-argument bridge for
 * loadUrl.
 */
package galbetor;

import android.graphics.Bitmap;

import kotlin.coroutines.Continuation;

import com.calculator.velrevel.browser.ui.home.WebHolder;

public interface WebViewCallbacks {
    void addBookmark(String title, String url);
    
    /**
     * Suspend form: the continuation receives the WebHolder, and the return value is either the
     * result or Kotlin's suspension marker.
     */
    Object getCurrentWebHolder(Continuation<? super WebHolder> continuation);
    
    void goBack();
    
    void goForward();
    
    void loadUrl(String url, boolean isUserInput);
    
    void openUrl(String url);
    
    void recordVisit(String title, String url, String historyType, String source, long timestamp);
    
    void reload();
    
    void setDesktopMode(boolean isDesktopMode);
    
    void setFavicon(Bitmap favicon);
    
    void setFullscreen(boolean fullscreen);
    
    void setLoading(boolean loading);
    
    void setProgress(int progress);
    
    void showMessage(int type, String title, String message);
    
    void updateNavigation(boolean canGoBack, int progress);

    public static final class DefaultImpls {
        /**
         * Bit 2 in mask means isUserInput was omitted and forces it to false. For example, mask 2
         * calls loadUrl(url, false) whatever value was passed. A non-null marker signals a super
         * call and throws.
         */
        public static void loadUrl$default(WebViewCallbacks webViewCallbacks, String url, boolean isUserInput, int mask, Object marker) {
            if (marker == null) {
                if ((mask & 2) != 0) {
                    isUserInput = false;
                }
                webViewCallbacks.loadUrl(url, isUserInput);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadUrl");
        }
    }
}
