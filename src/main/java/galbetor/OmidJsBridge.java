/*
 * Sends commands from native code to a JavaScript omidBridge object inside a WebView by loading
 * javascript: URLs. Most public methods name a bridge method and hand their arguments to
 * invokeBridge. It builds a call guarded by a check that window.omidBridge is defined, serializes
 * the arguments with appendArguments, and passes the text to evaluateJavascript to run on the
 * WebView's handler thread. injectOmidScript and loadJavascript load script text directly, with no
 * guard or thread switch. One eagerly created instance is shared through getInstance.
 */
package galbetor;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import org.json.JSONObject;

public class OmidJsBridge {

    private static OmidJsBridge instance = new OmidJsBridge();

    private OmidJsBridge() {
    }

    public static final OmidJsBridge getInstance() {
        return instance;
    }

    public void init(WebView webView, JSONObject payload) {
        invokeBridge(webView, "init", payload);
    }

    public void finishSession(WebView webView) {
        invokeBridge(webView, "finishSession");
    }

    public void setDeviceVolume(WebView webView, float volume) {
        invokeBridge(webView, "setDeviceVolume", volume);
    }

    public void injectOmidScript(WebView webView, String scriptSrc, String injectionId) {
        if (scriptSrc != null && !TextUtils.isEmpty(injectionId)) {
            // Fills both placeholders by literal text replacement; if scriptSrc is null, or
            // injectionId is null or empty, nothing is loaded.
            loadJavascript(webView, "(function() {this.omidVerificationProperties = this.omidVerificationProperties || {};this.omidVerificationProperties.injectionId = '%INJECTION_ID%';var script=document.createElement('script');script.setAttribute(\"type\",\"text/javascript\");script.setAttribute(\"src\",\"%SCRIPT_SRC%\");document.body.appendChild(script);})();".replace("%SCRIPT_SRC%", scriptSrc).replace("%INJECTION_ID%", injectionId));
        }
    }

    public void startSession(WebView webView, String sessionId, JSONObject contextJson, JSONObject verificationParams, JSONObject extra) {
        invokeBridge(webView, "startSession", sessionId, contextJson, verificationParams, extra);
    }

    public void publishMediaEvent(WebView webView, String event, JSONObject data) {
        // A null data object is left out of the call rather than passed, since appendArguments
        // would turn null into an empty string.
        if (data != null) {
            invokeBridge(webView, "publishMediaEvent", event, data);
        } else {
            invokeBridge(webView, "publishMediaEvent", event);
        }
    }

    @VisibleForTesting
    void invokeBridge(WebView webView, String method, Object... args) {
        // A null WebView is only logged, and the call is dropped without an exception.
        if (webView != null) {
            StringBuilder sb = new StringBuilder(128);
            sb.append("javascript: if(window.omidBridge!==undefined){omidBridge.");
            sb.append(method);
            sb.append("(");
            appendArguments(sb, args);
            sb.append(")}");
            evaluateJavascript(webView, sb);
            return;
        }
        OmidLog.logDebug("The WebView is null for " + method);
    }

    @VisibleForTesting
    void evaluateJavascript(WebView webView, StringBuilder sb) {
        final String script = sb.toString();
        Handler handler = webView.getHandler();
        // Loads at once when the view has no handler or the caller is already on its looper;
        // otherwise it posts the load so it runs on the handler's thread. The script text is fixed
        // before posting.
        if (handler == null || Looper.myLooper() == handler.getLooper()) {
            webView.loadUrl(script);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(script);
                }
            });
        }
    }

    @VisibleForTesting
    void appendArguments(StringBuilder sb, Object[] args) {
        // Example: the arguments "start", a JSONObject {"k":1}, null and 0.5f give
        // "start",{"k":1},"",0.5. Strings starting with { are inserted raw as JSON, other strings
        // are wrapped in double quotes, and non-strings use their string form.
        if (args != null && args.length > 0) {
            for (Object arg : args) {
                if (arg == null) {
                    sb.append('\"');
                    sb.append('\"');
                } else if (!(arg instanceof String)) {
                    sb.append(arg);
                } else {
                    String string = arg.toString();
                    if (string.startsWith("{")) {
                        sb.append(string);
                    } else {
                        sb.append('\"');
                        sb.append(string);
                        sb.append('\"');
                    }
                }
                sb.append(",");
            }
            // Drops the trailing comma. This step is skipped when there are no arguments, which
            // leaves an empty argument list.
            sb.setLength(sb.length() - 1);
        }
    }

    /**
     * Returns false and loads nothing for a null view or a null or empty script; otherwise loads
     * on the calling thread.
     */
    public boolean loadJavascript(WebView webView, String script) {
        if (webView == null || TextUtils.isEmpty(script)) {
            return false;
        }
        webView.loadUrl("javascript: " + script);
        return true;
    }

    public void publishImpressionEvent(WebView webView) {
        invokeBridge(webView, "publishImpressionEvent");
    }

    public void publishLoadedEvent(WebView webView, @NonNull JSONObject data) {
        invokeBridge(webView, "publishLoadedEvent", data);
    }

    public void setNativeViewHierarchy(WebView webView, String hierarchy) {
        invokeBridge(webView, "setNativeViewHierarchy", hierarchy);
    }

    public void publishLoadedEvent(WebView webView) {
        invokeBridge(webView, "publishLoadedEvent");
    }

    public void setState(WebView webView, String state) {
        invokeBridge(webView, "setState", state);
    }
}
