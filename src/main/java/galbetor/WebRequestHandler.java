package galbetor;

import android.webkit.WebResourceRequest;
import kotlin.coroutines.Continuation;

/**
 * Web request hooks: two suspend-style interception methods taking a Continuation, plus a
 * synchronous override check.
 */
public interface WebRequestHandler {
    Object interceptRequest(String url, WebResourceRequest webResourceRequest, Continuation continuation);

    Object interceptUrl(String url, String extra, Continuation continuation);

    boolean shouldOverrideRequest(WebResourceRequest webResourceRequest);
}
