package galbetor;

import kotlin.Unit;

import android.webkit.WebView;
import kotlin.Unit;

/**
 * Pairs a script run on a WebView with a page-ready hook.
 */
public interface WebViewScriptRunner {

    // Works on the given WebView and reports a string result to the callback
    void evaluateScript(WebView webView, UnaryFunction<? super String, Unit> onResult);

    void onPageReady();

}
