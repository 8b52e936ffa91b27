/*
 * Hosts verification scripts in a WebView that it builds when the session starts. Setup enables
 * JavaScript, attaches the view, loads the bridge script under the given interface name and
 * injects each script by URL. It then records when loading began. start serialises the context's
 * scripts into JSON and registers the session with it. clearWebView destroys the view later: 4000
 * ms after the load began, but never sooner than 2000 ms from the call.
 */
package galbetor;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.webkit.WebView;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class WebViewLoader extends SessionRequest {
    private final Map<String, VerificationResource> scripts;
    private final String interfaceName;
    private WebView webView;
    private Long loadStartNanos = null;

    public WebViewLoader(Map<String, VerificationResource> scripts, String s) {
        this.scripts = scripts;
        this.interfaceName = s;
    }

    @Override
    public void onSessionStart() {
        super.onSessionStart();
        setupWebView();
    }


    @Override
    public void start(ListenableItem serviceContext, AdSessionContext context) {
        JSONObject scriptsJson = new JSONObject();
        Map<String, VerificationResource> providedScripts = context.getScriptResourcesById();

        for (String scriptsId : providedScripts.keySet()) {
            VerificationResource verificationScriptResource = providedScripts.get(scriptsId);
            ViewStateUtils.putSafely(scriptsJson, scriptsId, verificationScriptResource);
        }
        registerSession(serviceContext, context, scriptsJson);
    }

    @Override
    public void clearWebView() {
        super.clearWebView();
        long defaultDelayMs = 4000;
        // without a load start time the remaining delay is zero, so the minimum applies
        long actualDelayMs = 0;
        if (loadStartNanos != null) {
            // Example: cleared 1500 ms after loading gives 2500 ms. Cleared 3000 ms after loading
            // gives 1000 ms, which is raised to the 2000 ms minimum.
            long aliveTimeNanos = Clock.nanoTime() - loadStartNanos;
            long aliveTimeMs = TimeUnit.MILLISECONDS.convert(aliveTimeNanos, TimeUnit.NANOSECONDS);
            actualDelayMs = defaultDelayMs - aliveTimeMs;
        }
        int minDelayMs = 2000;

        long finalDelayMs = Math.max(actualDelayMs, minDelayMs);
        // new Handler() binds to the calling thread's Looper, so clearWebView must run on a thread
        // that has one.
        Handler java = new Handler();
        java.postDelayed(new Runnable() {
            // Captures the view before the field is nulled below, so the delayed runnable still
            // destroys this same instance.
            private final WebView webView = WebViewLoader.this.webView;

            @Override
            public void run() {
                webView.destroy();
            }
        }, finalDelayMs);
        webView = null;
    }

    @SuppressLint("SetJavaScriptEnabled")
    void setupWebView() {
        webView = new WebView(AppContextHolder.getInstance().getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        attachWebView(webView);
        OmidJsBridge.getInstance().loadJavascript(webView, interfaceName);
        for (String name : scripts.keySet()) {
            VerificationResource resource = scripts.get(name);
            String url = resource.getResourceUrl().toExternalForm();
            OmidJsBridge.getInstance().injectOmidScript(webView, url, name);
        }
        // Recorded only after every script has been injected, so the delay in clearWebView is
        // measured from the end of setup.
        loadStartNanos = Clock.nanoTime();
    }
}
