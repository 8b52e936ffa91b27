/*
 * Holds one ad measurement session tied to a WebView and turns each session call into a call on
 * the OmidJsBridge singleton, aimed at whichever WebView is currently attached. The WebView sits
 * in a WebViewWeakRef that is first built from null and is replaced only by attachWebView, so
 * bridge calls made before attachment use that initial reference. registerSession builds the
 * session context JSON from the AdSessionContext, device info and the app's package name, then
 * asks the bridge to start the session. Visibility reports are filtered against a start value
 * recorded by resetState and tracked in an AdState value.
 */
package galbetor;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AdSession2 {
    private VideoEvents events;
    private MediaEvents mediaEvents;
    /**
     * Last visibility state reported. resetState sets it to IDLE, and notifyNotVisible reads it to
     * skip repeat reports.
     */
    private AdState adState;
    private WebViewWeakRef webViewRef;
    /**
     * Holds the value from Clock.nanoTime() taken at the last resetState. Visibility timestamps
     * below it are dropped.
     */
    private long startTimeMillis;

    /**
     * resetState runs first so startTimeMillis and adState are set before any visibility call. The
     * WebView reference starts from null until attachWebView replaces it.
     */
    public AdSession2() {
        resetState();
        this.webViewRef = new WebViewWeakRef(null);
    }

    /**
     * Publishes a media event with a null data body. sendJsonEvent is the same call with a JSON
     * body.
     */
    public void fireEvent(String event) {
        OmidJsBridge.getInstance().publishMediaEvent(getWebView(), event, null);
    }

    /**
     * Empty hook that subclasses may override. Nothing in this class calls it.
     */
    public void onSessionStart() {
    }

    public void sendVolumeChange(float volume) {
        OmidJsBridge.getInstance().setDeviceVolume(getWebView(), volume);
    }

    public void setEvents(VideoEvents events) {
        this.events = events;
    }

    public void setMediaEvents(MediaEvents mediaEvents) {
        this.mediaEvents = mediaEvents;
    }

    /**
     * Registers with a null extra object. Subclasses can call registerSession directly to pass
     * one.
     */
    public void start(SessionRequest request, AdSessionContext sessionContext) {
        registerSession(request, sessionContext, null);
    }

    /**
     * Passes the payload's content to the bridge's init call for the attached WebView.
     */
    public void sendInteraction(EventPayload payload) {
        OmidJsBridge.getInstance().init(getWebView(), payload.getPayload());
    }

    /**
     * Builds the context object sent to the bridge. It sets environment to "app", adds the session
     * type and device info, lists the supported ids clid and vlid, puts the partner name and
     * version under omidNativeInfo, and puts the library version and the app's package name under
     * app. Optional fields are added only when they are non-null. verificationParams maps each
     * script resource's vendor key to its parameters.
     */
    protected void registerSession(SessionRequest request, AdSessionContext sessionContext, JSONObject extra) {
        String sessionId = request.getSessionId();
        JSONObject contextJson = new JSONObject();
        ViewStateUtils.putSafely(contextJson, "environment", "app");
        ViewStateUtils.putSafely(contextJson, "adSessionType", sessionContext.getAdSessionType());
        ViewStateUtils.putSafely(contextJson, "deviceInfo", DeviceInfo2.getDeviceInfoJson());
        JSONArray supports = new JSONArray();
        supports.put("clid");
        supports.put("vlid");
        ViewStateUtils.putSafely(contextJson, "supports", supports);
        JSONObject nativeInfo = new JSONObject();
        ViewStateUtils.putSafely(nativeInfo, "partnerName", sessionContext.getPartner().getName());
        ViewStateUtils.putSafely(nativeInfo, "partnerVersion", sessionContext.getPartner().getVersion());
        ViewStateUtils.putSafely(contextJson, "omidNativeInfo", nativeInfo);
        JSONObject app = new JSONObject();
        ViewStateUtils.putSafely(app, "libraryVersion", "1.3.26-Bytedance2");
        // The package name comes from the context held by AppContextHolder, which
        // SdkInitializer.initialize supplies.
        ViewStateUtils.putSafely(app, "appId", AppContextHolder.getInstance().getContext().getApplicationContext().getPackageName());
        ViewStateUtils.putSafely(contextJson, "app", app);
        // When a vendor key is present, it is sent under the contentUrl key.
        if (sessionContext.getVendorKey() != null) {
            ViewStateUtils.putSafely(contextJson, "contentUrl", sessionContext.getVendorKey());
        }
        if (sessionContext.getCustomReferenceData() != null) {
            ViewStateUtils.putSafely(contextJson, "customReferenceData", sessionContext.getCustomReferenceData());
        }
        JSONObject verificationParams = new JSONObject();
        for (VerificationResource resource : sessionContext.getScriptResources()) {
            ViewStateUtils.putSafely(verificationParams, resource.getVendorKey(), resource.getVerificationParams());
        }
        OmidJsBridge.getInstance().startSession(getWebView(), sessionId, contextJson, verificationParams, extra);
    }

    void attachWebView(WebView webView) {
        this.webViewRef = new WebViewWeakRef(webView);
    }

    public void notifyVisible(String event, long timestamp) {
        // Events stamped before the last resetState are ignored. Unlike notifyNotVisible, this
        // repeats the bridge call even when the state is already VISIBLE.
        if (timestamp >= this.startTimeMillis) {
            this.adState = AdState.AD_STATE_VISIBLE;
            OmidJsBridge.getInstance().setNativeViewHierarchy(getWebView(), event);
        }
    }

    public void sendJsonEvent(String event, JSONObject data) {
        OmidJsBridge.getInstance().publishMediaEvent(getWebView(), event, data);
    }

    public void publishJson(@NonNull JSONObject data) {
        OmidJsBridge.getInstance().publishLoadedEvent(getWebView(), data);
    }

    public void clearWebView() {
        this.webViewRef.clear();
    }

    /**
     * Does nothing without an attached WebView. For example, foreground true sends "foregrounded"
     * and false sends "backgrounded".
     */
    public void onAppStateChanged(boolean foreground) {
        if (isWebViewAttached()) {
            String state = "backgrounded";
            if (foreground) {
                state = "foregrounded";
            }
            OmidJsBridge.getInstance().setState(getWebView(), state);
        }
    }

    public void notifyNotVisible(String event, long timestamp) {
        // Reports only the transition into NOTVISIBLE. A second call while already not visible is
        // dropped, as are timestamps older than the last reset.
        if (timestamp >= this.startTimeMillis && this.adState != AdState.AD_STATE_NOTVISIBLE) {
            this.adState = AdState.AD_STATE_NOTVISIBLE;
            OmidJsBridge.getInstance().setNativeViewHierarchy(getWebView(), event);
        }
    }

    public WebView getWebView() {
        return this.webViewRef.get();
    }

    public MediaEvents getMediaEvents() {
        return this.mediaEvents;
    }

    public VideoEvents getEvents() {
        return this.events;
    }

    public boolean isWebViewAttached() {
        return this.webViewRef.get() != null;
    }

    public void sendLoaded() {
        OmidJsBridge.getInstance().publishImpressionEvent(getWebView());
    }

    public void sendImpression() {
        OmidJsBridge.getInstance().finishSession(getWebView());
    }

    public void sendMediaReady() {
        OmidJsBridge.getInstance().publishMediaReady(getWebView());
    }

    /**
     * Starts a new visibility window. Later notify calls must carry timestamps at or above this
     * value. The state returns to IDLE so the next not-visible report goes through.
     */
    public void resetState() {
        this.startTimeMillis = Clock.nanoTime();
        this.adState = AdState.AD_STATE_IDLE;
    }

    /**
     * IDLE is set only by resetState. The notify methods move the state between VISIBLE and
     * NOTVISIBLE.
     */
    enum AdState {
        AD_STATE_IDLE,
        AD_STATE_VISIBLE,
        AD_STATE_NOTVISIBLE
    }
}
