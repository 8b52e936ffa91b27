/*
 * Ad session that uses the given WebView, turning JavaScript on in it before attaching it.
 */
package galbetor;

import android.annotation.SuppressLint;
import android.webkit.WebView;

public class WebAdSession extends AdSession2 {

    @SuppressLint("SetJavaScriptEnabled")
    public WebAdSession(WebView webView) {
        // JavaScript is turned on only for a non-null WebView that has it off. A null WebView is
        // still passed to attachWebView.
        if (!(webView == null || webView.getSettings().getJavaScriptEnabled())) {
            webView.getSettings().setJavaScriptEnabled(true);
        }
        attachWebView(webView);
    }
}
