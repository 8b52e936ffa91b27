/*
 * Turns an IronSourceBidder.Builder into a JSON bid request with app, id, device, test, imp and
 * tmax keys, then logs it at debug level. A process-wide test flag sends an empty bundle and an
 * empty device object. That flag is separate from each Builder's own test flag, which only sets
 * "test" to 1 or 0.
 */
package com.facebook.biddingkit.ironsource;

import com.facebook.biddingkit.bridge.BiddingKit;
import com.facebook.biddingkit.logging.BkLog;
import com.facebook.biddingkit.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IronSourceBidderPayloadBuilder {
    private static final String TAG = "IronSourceBidderPayloadBuilder";

    /**
     * Static, so enabling it changes every payload built afterwards in the process, for every
     * bidder.
     */
    private static boolean isTestMode = false;

    public static void enableTestMode() {
        isTestMode = true;
    }

    private static JSONObject getAppField(IronSourceBidder.Builder bidderData) throws JSONException {
        // The placement id must be a decimal integer. Integer.parseInt throws
        // NumberFormatException otherwise, and getPayload catches only JSONException, so that
        // error reaches the caller.
        return new JSONObject()
                .put("ext", new JSONObject()
                        .put("instanceId", Integer.parseInt(bidderData.getPlacementId()))
                        .put("applicationKey", bidderData.getAppId())
                        .put("token", bidderData.getToken()))
                .put("bundle", getBundle());
    }

    private static String getBundle() {
        return isTestMode ? "" : Utils.getBundle(BiddingKit.getAppContext());
    }

    private static JSONObject getDeviceField() throws JSONException {
        String userAgent = Utils.getUserAgent(BiddingKit.getAppContext());
        return new JSONObject().put("ua", userAgent);
    }

    private static JSONArray getImpFieldFromFormat(IronSourceBidder.Builder bidderData) throws JSONException {
        // Requires a non-null ad format; the array always holds exactly one impression object.
        return new JSONArray().put(new JSONObject()
                .put("instl", bidderData.getAdFormat().getInstl())
                .put("id", bidderData.getImpressionId()));
    }

    public static JSONObject getPayload(IronSourceBidder.Builder bidderData, long requestGTime) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("app", getAppField(bidderData));
            payload.put("id", bidderData.getAuctionId());
            payload.put("device", isTestMode ? new JSONObject() : getDeviceField());
            payload.put("test", bidderData.getTestMode() ? 1 : 0);
            payload.put("imp", getImpFieldFromFormat(bidderData));
            payload.put("tmax", bidderData.getTimeoutMs());

        } catch (JSONException e) {
            // On a JSON failure the payload is still returned, holding only the keys put before
            // the failing step.
            BkLog.e(TAG, "Creating IronSource Bidder Payload failed", e);
        }

        BkLog.d(TAG, new StringBuilder("Bid request for IronSource: ").append(payload.toString()).toString());

        return payload;
    }
}
