/*
 * Runs JavaScript in a WebView, returns a string result through a callback, and supports release.
 */
package galbetor;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import android.webkit.WebView;
import kotlin.Unit;

public interface ScriptCallback {
   void release();

   void evaluateJavascript(WebView webView, Function1<? super String, Unit> callback);
}
