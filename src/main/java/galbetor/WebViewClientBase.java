/*
 * WebViewClient subclass adding nothing, so every callback keeps the platform default.
 */
package galbetor;

import android.webkit.WebViewClient;

public class WebViewClientBase extends WebViewClient {
}
