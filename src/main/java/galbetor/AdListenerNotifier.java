/*
 * Static helpers that forward ad load, open and click events to an AdapterAdListener; each takes
 * an adData map that none of them passes on.
 */
package galbetor;

import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;

public abstract class AdListenerNotifier {
    /**
     * Only the error type, internal code and source name reach the listener's three-argument
     * onAdLoadFailed.
     */
    public static void onAdLoadFailed(AdapterAdListener $this, AdapterErrorType errorType, int internalErrorCode, String getAdSourceNameForEvents, java.util.Map adData) {
        $this.onAdLoadFailed(errorType, internalErrorCode, getAdSourceNameForEvents);
    }

    public static void onAdOpened(AdapterAdListener $this, java.util.Map adData) {
        $this.onAdOpened();
    }

    public static void onAdLoadSuccess(AdapterAdListener $this, java.util.Map adData) {
        $this.onAdLoadSuccess();
    }

    public static void onAdClicked(AdapterAdListener $this, java.util.Map adData) {
        $this.onAdClicked();
    }
}
