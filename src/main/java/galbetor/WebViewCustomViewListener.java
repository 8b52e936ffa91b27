/*
 * Callback pair for showing and hiding a WebChromeClient custom view, such as full-screen video.
 */
package galbetor;

import android.view.View;
import android.webkit.WebChromeClient;

public interface WebViewCustomViewListener {

    void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback);

    void onHideCustomView();

}
