/*
 * Declares callbacks for when a WebView is created, along with an Invokable2 callback, and for
 * when it becomes ready.
 */
package galbetor;

import android.webkit.WebView;

public interface WebViewListener {
    void onCreated(WebView webview, Invokable2 callback);
    void onReady();
}
