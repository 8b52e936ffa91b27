/*
 * Interface pairing a WebView with a SniffCallback through attach, plus an onReady hook.
 */
package galbetor;

import android.webkit.WebView;

public interface SniffHost {

    void attach(WebView webView, SniffCallback callback);

    void onReady();
}
