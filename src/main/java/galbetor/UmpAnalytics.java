/*
 * Sends consent (UMP) analytics events. Each public static method builds a Bundle of named values
 * with BundleKt.bundleOf and PairFactory. It then hands the bundle and a fixed event name to the
 * private sendEvent on the single shared instance. sendEvent passes everything to
 * AdEventTracker.logEventFull with the same fixed extra arguments for every event.
 */
package galbetor;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import com.google.android.ump.FormError;

import kotlin.Pair;

public final class UmpAnalytics {
    /**
     * The single instance exists only so the static methods can reach the private sendEvent.
     */
    public static final UmpAnalytics instance = new UmpAnalytics();

    private UmpAnalytics() {
    }

    /**
     * Reports the consent status, elapsed time and retry count under the same keys as
     * logDialogResult; only the event name differs.
     */
    public static final void logShowDialog(int consentStatus, int timeConsuming, int retryCount) {
        UmpAnalytics umpAnalytics = instance;
        Bundle bundle = BundleKt.bundleOf(
                PairFactory.of("consent_status", consentStatus),
                PairFactory.of("time_consuming", timeConsuming),
                PairFactory.of("retry_count", retryCount)
        );
        umpAnalytics.sendEvent("UMP_show_dialog", bundle);
    }

    public static final void logDialogResult(int consentStatus, int timeConsuming, int retryCount) {
        UmpAnalytics umpAnalytics = instance;
        Bundle bundle = BundleKt.bundleOf(
                PairFactory.of("consent_status", consentStatus),
                PairFactory.of("time_consuming", timeConsuming),
                PairFactory.of("retry_count", retryCount)
        );
        umpAnalytics.sendEvent("UMP_dialog_result", bundle);
    }

    public static final void logAppOpen(int consentStatus) {
        UmpAnalytics umpAnalytics = instance;
        Bundle bundle = BundleKt.bundleOf(
                PairFactory.of("last_consent", consentStatus)
        );
        umpAnalytics.sendEvent("UMP_status_app_open", bundle);
    }

    public static final void logSdkInit(int consentStatus, int timeConsuming) {
        UmpAnalytics umpAnalytics = instance;
        Bundle bundle = BundleKt.bundleOf(
                PairFactory.of("consent_status", consentStatus),
                PairFactory.of("time_consuming", timeConsuming)
        );
        umpAnalytics.sendEvent("UMP_SDK_init", bundle);
    }

    /**
     * update is stored as the string "true" or "false" rather than as a boolean, and the error
     * text is added only when a FormError is given.
     */
    public static final void logUmpStatusUpdate(int consentStatus, boolean update, int timeConsuming, int retryCount, FormError error) {
        UmpAnalytics umpAnalytics = instance;
        Bundle bundle = BundleKt.bundleOf(
                PairFactory.of("consent_status", consentStatus),
                PairFactory.of("update", String.valueOf(update)),
                PairFactory.of("time_consuming", timeConsuming),
                PairFactory.of("retry_count", retryCount)
        );
        if (error != null) {
            // Formats as "errorCode=<code>, errorMessage=<message>" in one string.
            bundle.putString("error", "errorCode=" + error.getErrorCode() + ", errorMessage=" + error.getMessage());
        }
        umpAnalytics.sendEvent("UMP_status_update", bundle);
    }

    public static final void logRetryUpdate() {
        UmpAnalytics umpAnalytics = instance;
        // An empty Pair array yields an empty Bundle, so this event carries only its name.
        Bundle bundle = BundleKt.bundleOf(new Pair[0]);
        umpAnalytics.sendEvent("retry_upm_update", bundle);
    }

    public static final void logInterstitialTrigger() {
        UmpAnalytics umpAnalytics = instance;
        // The flag is the string "TRUE", the same value logRewardTrigger sends.
        Bundle bundle = BundleKt.bundleOf(
                PairFactory.of("UMP_not_allowed", "TRUE")
        );
        umpAnalytics.sendEvent("interstitial_ad_trigger", bundle);
    }

    public static final void logRewardTrigger() {
        UmpAnalytics umpAnalytics = instance;
        Bundle bundle = BundleKt.bundleOf(
                PairFactory.of("UMP_not_allowed", "TRUE")
        );
        umpAnalytics.sendEvent("reward_ad_trigger", bundle);
    }

    /**
     * Every event goes through this one call with 4 and false, so changing them changes the
     * logging of all events.
     */
    private final void sendEvent(final String eventName, final Bundle param) {
        AdEventTracker.logEventFull(eventName, param, 4, false);
    }
}
