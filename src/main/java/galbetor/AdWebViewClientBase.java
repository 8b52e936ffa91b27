/*
 * Abstract WebViewClient subclass that adds nothing to the platform's default callbacks.
 */
package galbetor;

import android.webkit.WebViewClient;

public abstract class AdWebViewClientBase extends WebViewClient {

}
