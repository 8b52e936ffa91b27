/*
 * Callback pair for showing a View with WebChromeClient's CustomViewCallback, and hiding it again.
 */
package galbetor;

import android.view.View;
import android.webkit.WebChromeClient;

public interface CustomViewCallback {
        void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

        void onHideCustomView();
    }
