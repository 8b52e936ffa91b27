/*
 * Callback pair for showing a WebChromeClient custom view and for hiding it again.
 */
package galbetor;

import android.view.View;
import android.webkit.WebChromeClient;

public interface CustomViewListener {
    void onHideCustomView();

    void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback);
}
