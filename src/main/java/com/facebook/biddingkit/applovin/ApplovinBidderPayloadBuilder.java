package com.facebook.biddingkit.applovin;

import com.facebook.biddingkit.bridge.BiddingKit;
import com.facebook.biddingkit.gen.AppLovinAdFormat;
import com.facebook.biddingkit.logging.BkLog;
import com.facebook.biddingkit.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplovinBidderPayloadBuilder {

  private static final String TAG = "ApplovinBidderPayloadBuilder";
  /**
   * Generates the Applovin Payload.
   */
  public static JSONObject getPayload(AppLovinBidder.Builder bidderData) {
    // On JSONException the fields written so far are kept, and this partial object is still
    // returned.
    JSONObject AppLovinHTTPPayload = new JSONObject();
    try {
      // ID is the auction id that corresponds to this specific bid.
      AppLovinHTTPPayload.put("id", bidderData.getAuctionId());
      // Imp is a list of the ad impressions requested.
      AppLovinHTTPPayload.put("imp", getImpFieldFromFormat(bidderData));
      // App id as the publisher id
      AppLovinHTTPPayload.put(
          "app", new JSONObject().put("publisher", new JSONObject().put("id", bidderData.getAppId())));
      // Limit ad tracking flag is put on the device
      AppLovinHTTPPayload.put("device", new JSONObject().put("lmt", bidderData.getLmt() ? 1 : 0));
      // COPPA compliance
      AppLovinHTTPPayload.put("regs", new JSONObject().put("coppa", bidderData.getCoppa() ? 1 : 0));
      // First price auction type code
      AppLovinHTTPPayload.put("at", bidderData.getAuctionType().getValue());
      // Test or production?
      AppLovinHTTPPayload.put("test", bidderData.getTestMode() ? 1 : 0);
      //Time out value in milliseconds
      AppLovinHTTPPayload.put("tmax", bidderData.getTimeoutMS());
      //Specify which platform this bid request is from.
      AppLovinHTTPPayload.put("ext", new JSONObject().put("platformid", bidderData.getPlatformId()));
      // The bid token is sent as the buyer user id.
      AppLovinHTTPPayload.put("user", new JSONObject().put("buyeruid", bidderData.getBidToken()));
    } catch (JSONException ex) {
      BkLog.e(TAG, "Creating Applovin Bidder Payload failed", ex);
    }
    BkLog.d(TAG, "Bid request for Applovin: " + AppLovinHTTPPayload.toString());

    return AppLovinHTTPPayload;
  }

  /**
   * Returns the general impression field for the HTTP request based on the AppLovinFormat.
   */
  private static JSONArray getImpFieldFromFormat(AppLovinBidder.Builder bidderData) throws JSONException {
    AppLovinAdFormat format = bidderData.getAdFormat();

    // Exactly one impression is sent, keyed by the format's label.
    JSONObject impField = new JSONObject()
        .put("id", bidderData.getImpressionId())
        .put("instl", format.getInstl())
        .put(format.getFormatLabel(), getFormatField(format, format.getFormatLabel()));
    // A second format object is added only when the format defines a second label.
    if (!format.getSecondFormatLabelLabel().isEmpty()) {
      impField.put(format.getSecondFormatLabelLabel(), getFormatField(format, format.getSecondFormatLabelLabel()));
    }
    return new JSONArray().put(impField);
  }

  /**
   * Gets the format field with its height and width, and the rewarded type if any.
   */
  private static JSONObject getFormatField(AppLovinAdFormat format, String key) throws JSONException {
    // Size follows the device orientation at the moment the payload is built.
    JSONObject tmpFieldObj = new JSONObject()
        .put("h", format.getHeight(Utils.isLandscape(BiddingKit.getAppContext())))
        .put("w", format.getWidth(Utils.isLandscape(BiddingKit.getAppContext())));
    // The rewarded type goes into an extension label named after the format key
    if (!format.getRewarded().isEmpty()) {
      // The extension key is the format key with "type" appended, so "video" gives "videotype".
      tmpFieldObj.put("ext", new JSONObject().put(key + "type", format.getRewarded()));
    }
    return tmpFieldObj;
  }
}
