/*
 * Returns a new TrustedBiddingData builder on each call, for the caller to fill in and build.
 */
package galbetor;

import android.adservices.customaudience.TrustedBiddingData;

public abstract class TrustedBiddingFactory {
    public static TrustedBiddingData.Builder newBuilder() {
        return new TrustedBiddingData.Builder();
    }
}
