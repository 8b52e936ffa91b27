/*
 * Picks the placement id to request and logs all inputs with the result. A non-empty
 * bidding-response id always wins. Otherwise, in test mode the test id is used, and sdkPlacementId
 * is the fallback when test mode is off or the test id is empty.
 */
package galbetor;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.AmberAdSdk;

public class PlacementIdSelector {

    public static String selectRequestPlacementId(@NonNull String sdkPlacementId,
                                                  @Nullable String biddingResponsePlacementId,
                                                  @Nullable String sdkTestPlacementId) {
        final boolean hasBiddingPlacementId = !TextUtils.isEmpty(biddingResponsePlacementId);
        String requestSdkPlacementId = null;
        // In test mode the test id is used only when no bidding id is present.
        if (AmberAdSdk.getInstance().isTestAd()) {
            requestSdkPlacementId = hasBiddingPlacementId ? biddingResponsePlacementId : sdkTestPlacementId;
        }
        // Example: test mode with biddingResponsePlacementId "" and sdkTestPlacementId null leaves
        // this empty, so sdkPlacementId is returned.
        if (TextUtils.isEmpty(requestSdkPlacementId)) {
            requestSdkPlacementId = hasBiddingPlacementId ? biddingResponsePlacementId : sdkPlacementId;
        }
        String msg = String.format("FB=>selectRequestSdkPlacementId#" + "sdkPlacementId:%s,biddingResponsePlacementId:%s,sdkTestPlacementId:%s,requestSdkPlacementId:%s"
                , sdkPlacementId, biddingResponsePlacementId, sdkTestPlacementId, requestSdkPlacementId);
        AdLogger.info(msg);
        return requestSdkPlacementId;
    }
}
