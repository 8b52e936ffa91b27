package com.facebook.biddingkit.facebook.bidder;

import com.facebook.biddingkit.gen.FacebookAdBidFormat;
import com.facebook.biddingkit.logging.BkLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The OpenRTB bid request sent to Audience Network for one auction. */
public class FacebookBidderPayloadBuilder {

  private static final String TAG = "FacebookBidderPayloadBuilder";

  public static JSONObject getPayload(FacebookBidder.Builder bidderData, long requestTs) {
    // On JSONException the fields written so far are kept, and this partial object is returned.
    JSONObject payload = new JSONObject();
    try {
      payload.put("id", bidderData.getAuctionId());
      payload.put("imp", getImpField(bidderData));
      payload.put("app", new JSONObject().put("publisher", new JSONObject().put("id", bidderData.getAppId())));
      payload.put("device", new JSONObject().put("lmt", bidderData.getLmt() ? 1 : 0));
      payload.put("regs", new JSONObject().put("coppa", bidderData.getCoppa() ? 1 : 0));
      payload.put("at", bidderData.getAuctionType().getValue());
      payload.put("test", bidderData.getTestMode() ? 1 : 0);
      payload.put("tmax", bidderData.getTimeoutMS());
      payload.put("user", new JSONObject().put("buyeruid", bidderData.getBidToken()));
      payload.put("ext", new JSONObject()
          .put("platformid", bidderData.getPlatformId())
          .put("bidding_kit_source", bidderData.getBiddingKitSource())
          .put("limited_data_use", bidderData.getLimitedDataUse())
          .put("request_ts", requestTs));
    } catch (JSONException ex) {
      BkLog.e(TAG, "Creating Facebook Bidder Payload failed", ex);
    }
    BkLog.d(TAG, "Bid request for Facebook: " + payload);
    return payload;
  }

  private static JSONArray getImpField(FacebookBidder.Builder bidderData) throws JSONException {
    FacebookAdBidFormat format = bidderData.getAdFormat();
    JSONObject imp = new JSONObject()
        .put("id", bidderData.getImpressionId())
        .put("tagid", bidderData.getPlacementId());
    if (format != null) {
      imp.put("instl", format.getInstl())
          .put(format.getFormatLabel(), new JSONObject().put("w", format.getWidth()).put("h", format.getHeight()));
    }
    return new JSONArray().put(imp);
  }
}
