/*
 * Builds the JSON bid request body from an AppLovinBidder.Builder using OpenRTB field names: one
 * impression, the app's publisher id, device limit-ad-tracking, COPPA, auction type, test flag,
 * timeout, platform id and the bid token as buyer uid. Impression sizes depend on the current
 * screen orientation, and a format may add a second format object under its own label. A JSON
 * error is logged and the partly filled object is still returned, so callers always get a non-null
 * payload.
 */
package com.applovin.biddingkit.applovin;

import com.applovin.biddingkit.bridge.BiddingKit;
import com.facebook.biddingkit.gen.AppLovinAdFormat;
import com.facebook.biddingkit.logging.BkLog;
import com.facebook.biddingkit.utils.Utils;

import app.text.TextHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplovinBidderPayloadBuilder {
  private static final String TAG = "ApplovinBidderPayloadBuilder";

  /**
   * Height and width each query the orientation, so one object reflects the screen at build time.
   * The "ext" object is added only when the rewarded string is non-empty; its key is the label
   * plus "type", so a label L gives key "Ltype".
   */
  private static JSONObject getFormatField(AppLovinAdFormat adFormat, String formatLabel) throws JSONException {
    final JSONObject formatField = new JSONObject()
        .put("h", adFormat.getHeight(Utils.isLandscape(BiddingKit.getAppContext())))
        .put("w", adFormat.getWidth(Utils.isLandscape(BiddingKit.getAppContext())));

        if (!adFormat.getRewarded().isEmpty()) {
          final JSONObject ext = new JSONObject()
              .put(formatLabel + "type", adFormat.getRewarded());
          formatField.put("ext", ext);
        }
        return formatField;
  }

  private static JSONArray getImpFieldFromFormat(AppLovinBidder.Builder builderDataOi) throws JSONException {
    final AppLovinAdFormat adFormat = builderDataOi.getAdFormat();
    final JSONObject impField = new JSONObject()
        .put("id", builderDataOi.getImpressionId())
        .put("instl", adFormat.getInstl())
        .put(adFormat.getFormatLabel(), getFormatField(adFormat, adFormat.getFormatLabel()));
    // An empty second label means the format has a single format object.
    if (!adFormat.getSecondFormatLabelLabel().isEmpty()) {
      impField.put(adFormat.getSecondFormatLabelLabel(), getFormatField(adFormat, adFormat.getSecondFormatLabelLabel()));
    }
    return new JSONArray().put(impField);
  }

  public static JSONObject getPayload(AppLovinBidder.Builder builderData) {
    final JSONObject payload = new JSONObject();
    try {
      payload.put("id", builderData.getAuctionId());
      payload.put("imp", getImpFieldFromFormat(builderData));
      payload.put("app", new JSONObject()
          .put("publisher", new JSONObject().put("id", builderData.getAppId())));
      // Booleans are sent as integers, 1 for true and 0 for false, here and for coppa and test.
      payload.put("device", new JSONObject()
          .put("lmt", builderData.getLmt() ? 1 : 0));
      payload.put("regs", new JSONObject().put("coppa", builderData.getCoppa() ? 1 : 0));
      payload.put("at", builderData.getAuctionType().getValue());
      payload.put("test", builderData.getTestMode() ? 1 : 0);
      // Same value the HTTP post uses as its timeout.
      payload.put("tmax", builderData.getTimeoutMS());
      payload.put("ext", new JSONObject().put("platformid", builderData.getPlatformId()));
      payload.put("user", new JSONObject().put("buyeruid", builderData.getBidToken()));
    } catch (JSONException e) {
      BkLog.e(TAG, "Creating Applovin Bidder Payload failed", e);
    }
    BkLog.d(TAG, TextHelper.newBuilderWithString("Bid request for Applovin: ").append(payload.toString()).toString());
    return payload;
  }
}
