/*
 * Receives WebChromeClient requests to show and to hide a full-screen custom view.
 */
package galbetor;

import android.view.View;
import android.webkit.WebChromeClient;

public interface WebChromeCallback {
    void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback);

    void onHideCustomView();
}
