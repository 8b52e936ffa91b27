/*
 * Requests an app-open ad through an AdController3 and passes the controller's load, show and
 * close callbacks on to one OpenAppAdListener. requestAd clears four static "shown" flags and then
 * stops early, with onAdFinished, when data consent is missing, the VIP feature is on or remote
 * config does not select this ad. Otherwise it stores the listener and starts loading. showAd must
 * come after a request has created the controller. onAdShow sets every flag, and the Companion
 * lets each consumer read its flag once, clearing it as it reads.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.app.Activity;

import com.renrafen.lib.statistical.privacy.PrivacyManager;
import com.calculator.velrevel.remoteconfig.RemoteConfigManager;

public final class OpenAppAdManager implements AdCallback4 {
    public static final Companion Companion = new Companion(null);
    /**
     * These four flags are static, so every instance and the Companion share them; onAdShow sets
     * them and requestAd clears them.
     */
    private static boolean pauseShown;
    private static boolean loadShown;
    private static boolean splashShown;
    private static boolean resumeShown;
    /**
     * Created on the first requestAd that passes every gate and reused by later requests.
     */
    private AdController3 adHolder;
    /**
     * Set only after requestAd's gates pass and cleared by release, so each callback checks it for
     * null.
     */
    private OpenAppAdListener listener;

    public static final void setSplashShown(boolean shown) {
        splashShown = shown;
    }

    public static final boolean getPauseShown() {
        return pauseShown;
    }

    public static final boolean getLoadShown() {
        return loadShown;
    }

    public static final boolean getResumeShown() {
        return resumeShown;
    }

    public static final boolean getSplashShown() {
        return splashShown;
    }

    public static final void setPauseShown(boolean shown) {
        pauseShown = shown;
    }

    public static final void setLoadShown(boolean shown) {
        loadShown = shown;
    }

    public static final void setResumeShown(boolean shown) {
        resumeShown = shown;
    }

    @Override
    public void onAdLoaded3(AdControllerBase adController) {
        OpenAppAdListener openAppAdListener = this.listener;
        if (openAppAdListener != null) {
            openAppAdListener.onAdLoaded();
        }
    }

    @Override
    public void onAdFailedToLoad(String error) {
        AppLogger.warnWithTrace("OpenAppAdHelper", "load error. " + error, null);
    }

    public final void requestAd(Activity activity, OpenAppAdListener openAppAdListener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(openAppAdListener, "listener");
        Companion companion = Companion;
        // Clearing the flags before any gate means a show from an earlier request cannot leak into
        // this one, even when this request stops early.
        splashShown = false;
        resumeShown = false;
        loadShown = false;
        pauseShown = false;
        // Each of the three gates ends the request at once and never stores the listener, so later
        // controller callbacks are not sent to it.
        if (!PrivacyManager.getInstance().isUserAgreeAuthorizeDataCollection(activity)) {
            openAppAdListener.onAdFinished();
            return;
        }
        if (UiUtils.isVipFeatureEnabled()) {
            openAppAdListener.onAdFinished();
            return;
        }
        if (!companion.isRemoteEnabled()) {
            openAppAdListener.onAdFinished();
            return;
        }
        // The listener is stored before loadAd, so load and show callbacks can reach it.
        this.listener = openAppAdListener;
        if (this.adHolder == null) {
            this.adHolder = new AdController3("27414", "default", true, true);
        }
        AdController3 adController3 = this.adHolder;
        if (adController3 != null) {
            adController3.setAdListener(this);
            adController3.loadAd(activity);
        }
        openAppAdListener.onLoadStart();
    }

    /**
     * Dropping the listener first silences any callback the controller sends while it is being
     * destroyed.
     */
    public final void release() {
        this.listener = null;
        AdController3 adController3 = this.adHolder;
        if (adController3 != null) {
            adController3.destroy2();
        }
    }

    /**
     * Does nothing if no request has created the controller. If the controller says the ad cannot
     * be shown, the listener is told the ad has finished. Otherwise the display is started through
     * onActivityResumed.
     */
    public final void showAd(Activity activity) {
        AdController3 adController3;
        Intrinsics.checkNotNullParameter(activity, "activity");
        AdController3 adController32 = this.adHolder;
        if (adController32 != null) {
            if (adController32.canShowAd(activity)) {
                adController3 = this.adHolder;
                if (adController3 == null) {
                    return;
                }
            } else {
                OpenAppAdListener openAppAdListener = this.listener;
                if (openAppAdListener != null) {
                    openAppAdListener.onAdFinished();
                    return;
                }
                return;
            }
        } else {
            return;
        }
        adController3.onActivityResumed(activity);
    }

    @Override
    public void onAdShow() {
        // Setting all four flags lets the splash, load and resume consumers each see this show
        // exactly once.
        splashShown = true;
        loadShown = true;
        resumeShown = true;
        pauseShown = true;
        OpenAppAdListener openAppAdListener = this.listener;
        if (openAppAdListener != null) {
            openAppAdListener.onAdShow();
        }
    }

    @Override
    public void onAdClose() {
        OpenAppAdListener openAppAdListener = this.listener;
        if (openAppAdListener != null) {
            openAppAdListener.onAdFinished();
        }
    }

    public interface OpenAppAdListener {
        void onLoadStart();

        void onAdFinished();

        void onAdLoaded();

        void onAdShow();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final boolean isRemoteEnabled() {
            // Returns true only when the splash config is exactly "B"; a null or any other value
            // gives false.
            return Intrinsics.areEqual(RemoteConfigManager.INSTANCE.getSplashAdConfig(), "B");
        }

        /**
         * Reads the flag without clearing it, unlike the consume methods; resetPauseShown clears
         * it separately.
         */
        public final boolean isPauseShown() {
            return OpenAppAdManager.getPauseShown();
        }

        /**
         * After one onAdShow, the first call returns true and clears the flag, and a second call
         * returns false.
         */
        public final boolean consumeSplashShown() {
            if (OpenAppAdManager.getSplashShown()) {
                OpenAppAdManager.setSplashShown(false);
                return true;
            }
            return false;
        }

        public final boolean consumeLoadShown() {
            if (OpenAppAdManager.getLoadShown()) {
                OpenAppAdManager.setLoadShown(false);
                return true;
            }
            return false;
        }

        public final void resetPauseShown() {
            OpenAppAdManager.setPauseShown(false);
        }

        public final boolean consumeResumeShown() {
            if (OpenAppAdManager.getResumeShown()) {
                OpenAppAdManager.setResumeShown(false);
                return true;
            }
            return false;
        }
    }
}
