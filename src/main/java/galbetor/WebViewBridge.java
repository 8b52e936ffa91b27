package galbetor;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Interface for the operations of a web view host.
 */
public interface WebViewBridge {
    void reload();
    
    void goBack();
    
    void clearHistory();
    
    void loadUrl(String url, boolean noCache);
    
    void evaluateScript(String javascript);
    
    /**
     * Returns Object so that a suspending call can return either a WebHolder or a suspension
     * marker.
     */
    Object awaitSession(CoroutineContinuation<? super WebHolder> continuation);
    
    
    void showError(int errorCode, String description, String failingUrl);

    void setProgress(int progress);
    
    void sendMessage(String messageType, String messageData);
    
    void setVisible(boolean visible);
    
    void setIcon(Bitmap icon);

    void setScrollable(boolean scrollable);
    
    void setLoading(boolean loading);
    
    /**
     * Both values travel in one call, so they cannot be applied separately.
     */
    void setTheme(boolean isPingEnabled, int themeColor);
    
    Context getContext4();
    
    /**
     * Default-argument helper for loadUrl.
     */
    public static final class DefaultArgs {
        
        /**
         * Loads a URL, filling in the default for noCache.
         * @param webViewBridge The bridge instance to use
         * @param url The URL to load
         * @param noCache Flag passed on; false when bit 2 of defaultFlag is set
         * @param defaultFlag Bitmask of the arguments left at their defaults
         */
        public static void loadUrl(WebViewBridge webViewBridge, String url, 
                                 boolean noCache, int defaultFlag, Object reserved) {
            // Any non-null reserved argument is rejected before the URL is touched.
            if (reserved != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadUrl");
            } else {
                // Bit 2 means the caller left noCache at its default. Then false is used whatever
                // value was passed.
                if ((defaultFlag & 2) != 0) {
                    noCache = false;
                }
                webViewBridge.loadUrl(url, noCache);
            }
        }
    }
}
