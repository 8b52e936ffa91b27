package galbetor;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import org.json.JSONObject;

/**
 * Process-wide singleton. Every bridge call becomes a "javascript:" URL loaded into the WebView
 * passed in, so no WebView state is kept here.
 */
public class OmidJsBridge {

    private static OmidJsBridge instance = new OmidJsBridge();

    private OmidJsBridge() {
    }

    public static final OmidJsBridge getInstance() {
        return instance;
    }

    public void init(WebView webView, JSONObject jSONObject) {
        invokeBridge(webView, "init", jSONObject);
    }

    public void finishSession(WebView webView) {
        invokeBridge(webView, "finishSession");
    }

    public void setDeviceVolume(WebView webView, float f) {
        invokeBridge(webView, "setDeviceVolume", f);
    }

    public void injectOmidScript(WebView webView, String str, String str2) {
        // Injection happens only with a non-null script source and a non-empty injection id. Both
        // are put as-is inside quoted JavaScript literals.
        if (str != null && !TextUtils.isEmpty(str2)) {
            loadJavascript(webView, "(function() {this.omidVerificationProperties = this.omidVerificationProperties || {};this.omidVerificationProperties.injectionId = '%INJECTION_ID%';var script=document.createElement('script');script.setAttribute(\"type\",\"text/javascript\");script.setAttribute(\"src\",\"%SCRIPT_SRC%\");document.body.appendChild(script);})();".replace("%SCRIPT_SRC%", str).replace("%INJECTION_ID%", str2));
        }
    }

    public void startSession(WebView webView, String str, JSONObject jSONObject, JSONObject jSONObject2, JSONObject jSONObject3) {
        invokeBridge(webView, "startSession", str, jSONObject, jSONObject2, jSONObject3);
    }

    public void publishMediaEvent(WebView webView, String str, JSONObject jSONObject) {
        // With no JSON payload, the event is sent with its name as the only argument.
        if (jSONObject != null) {
            invokeBridge(webView, "publishMediaEvent", str, jSONObject);
        } else {
            invokeBridge(webView, "publishMediaEvent", str);
        }
    }

    @VisibleForTesting
    void invokeBridge(WebView webView, String str, Object... objArr) {
        if (webView != null) {
            StringBuilder sb = new StringBuilder(128);
            sb.append("javascript: if(window.omidBridge!==undefined){omidBridge.");
            sb.append(str);
            sb.append("(");
            appendArguments(sb, objArr);
            sb.append(")}");
            evaluateJavascript(webView, sb);
            return;
        }
        OmidLog.logDebug("The WebView is null for " + str);
    }

    @VisibleForTesting
    void evaluateJavascript(WebView webView, StringBuilder sb) {
        final String sb2 = sb.toString();
        Handler handler = webView.getHandler();
        if (handler == null || Looper.myLooper() == handler.getLooper()) {
            webView.loadUrl(sb2);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(sb2);
                }
            });
        }
    }

    @VisibleForTesting
    void appendArguments(StringBuilder sb, Object[] objArr) {
        if (objArr != null && objArr.length > 0) {
            for (Object obj : objArr) {
                if (obj == null) {
                    sb.append('\"');
                    sb.append('\"');
                } else if (!(obj instanceof String)) {
                    sb.append(obj);
                } else {
                    String obj2 = obj.toString();
                    if (obj2.startsWith("{")) {
                        sb.append(obj2);
                    } else {
                        sb.append('\"');
                        sb.append(obj2);
                        sb.append('\"');
                    }
                }
                sb.append(",");
            }
            sb.setLength(sb.length() - 1);
        }
    }

    /**
     * Returns false and loads nothing for a null view or empty script. Unlike invokeBridge, it
     * calls loadUrl on the caller's thread.
     */
    public boolean loadJavascript(WebView webView, String str) {
        if (webView == null || TextUtils.isEmpty(str)) {
            return false;
        }
        webView.loadUrl("javascript: " + str);
        return true;
    }

    public void publishImpressionEvent(WebView webView) {
        invokeBridge(webView, "publishImpressionEvent");
    }

    public void publishLoadedEvent(WebView webView, @NonNull JSONObject jSONObject) {
        invokeBridge(webView, "publishLoadedEvent", jSONObject);
    }

    public void setNativeViewHierarchy(WebView webView, String str) {
        invokeBridge(webView, "setNativeViewHierarchy", str);
    }

    public void publishLoadedEvent(WebView webView) {
        invokeBridge(webView, "publishLoadedEvent");
    }

    public void setState(WebView webView, String str) {
        invokeBridge(webView, "setState", str);
    }
}
