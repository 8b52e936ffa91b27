/*
 * Weak reference to a WebView that does not keep it from garbage collection.
 */
package galbetor;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class WebViewWeakRef extends WeakReference<WebView> {
    public WebViewWeakRef(WebView webview) {
        super(webview);
    }
}
