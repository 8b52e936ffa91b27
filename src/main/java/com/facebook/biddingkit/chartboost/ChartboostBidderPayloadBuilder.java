/*
 * Builds the JSON body of a Chartboost bid request from a ChartboostBidder.Builder, plus device
 * and app details read through BiddingKit's app context. getPayload assembles the top-level fields
 * in order from helpers for the impression, app, device, user and regulation sections. Each helper
 * may throw JSONException, which getPayload catches, so a failure returns whatever fields were
 * added before it. BiddingKit must be initialized first, because several helpers dereference the
 * app context.
 */
package com.facebook.biddingkit.chartboost;

import android.os.Build;
import android.util.DisplayMetrics;

import com.facebook.biddingkit.bridge.BiddingKit;
import com.facebook.biddingkit.gen.ChartboostAdFormat;
import com.facebook.biddingkit.logging.BkLog;
import com.facebook.biddingkit.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChartboostBidderPayloadBuilder {
  private static final String TAG = "ChartboostBidderPayloadBuilder";

  private static JSONObject getAppField(ChartboostBidder.Builder builder) throws JSONException {

    JSONArray category = new JSONArray();
    // The categories must be a non-null array, since it is iterated directly; an empty array gives
    // an empty cat list.
    for (String s : builder.getCategories()) {
      category.put(s);
    }

    return new JSONObject()
        .put("id", builder.getAppId())
        .put("name", Utils.getApplicationName(BiddingKit.getAppContext()))
        .put("bundle", Utils.getBundle(BiddingKit.getAppContext()))
        .put("storeurl", builder.getStoreUrl())
        .put("cat", category)
        .put("publisher", new JSONObject()
            .put("id", builder.getPublisherId())
            .put("name", builder.getPublisherName())
        );
  }

  private static JSONObject getBannerField(ChartboostBidder.Builder builder) throws JSONException {
    // The ad format must be set, since its size, position and placement type are read without a
    // check.
    ChartboostAdFormat adFormat = builder.getAdFormat();

    return new JSONObject()
        .put("w", adFormat.getWidth())
        .put("h", adFormat.getHeight())
        .put("pos", adFormat.getPos())
        .put("topframe", 1)
        .put("api", new JSONArray().put(3))
        .put("ext", new JSONObject()
            .put("placementtype", adFormat.getPlacementType())
        );
  }

  private static JSONObject getDeviceField() throws JSONException {
    DisplayMetrics displayMetrics =
        BiddingKit.getAppContext().getResources().getDisplayMetrics();

    return new JSONObject()
        .put("ua", System.getProperty("http.agent"))
        .put("lmt", Utils.getLimitAdTrackingEnabled(BiddingKit.getAppContext()) ? 1 : 0)
        .put("devicetype", 1)
        .put("make", Build.MANUFACTURER)
        .put("model", Build.MODEL)
        .put("os", "Android")
        .put("osv", Build.VERSION.RELEASE)
        .put("h", displayMetrics.heightPixels)
        .put("w", displayMetrics.widthPixels)
        .put("language", BiddingKit.getAppContext().getResources().getConfiguration().locale)
        .put("carrier", Utils.getCarrier(BiddingKit.getAppContext()))
        .put("connectiontype", Utils.getConnectionType(BiddingKit.getAppContext()))
        .put("ifa", Utils.getIdfa(BiddingKit.getAppContext()));
  }

  private static JSONArray getImpFieldFromFormat(ChartboostBidder.Builder builder) throws JSONException {
    // putOpt skips a null value, so the video key is left out entirely for formats without video,
    // while banner is always present.
    JSONObject impObject = new JSONObject()
        .put("id", "Fb Ad Impression")
        .putOpt("banner", getBannerField(builder))
        .putOpt("video", getVideoField(builder))
        .put("displaymanager", "Chartboost-Android-SDK")
        .putOpt("displaymanagerver", builder.getDisplayManagerVersion())
        .put("instl", builder.getAdFormat().getInstl())
        .put("tagid", builder.getPlacementId())
        .put("bidfloor", 0.1f)
        .put("bidfloorcur", "USD")
        .put("secure", 1);

    return new JSONArray().put(impObject);
  }

  /**
   * Generates the payload of the bid request from a builder object.
   */
  public static JSONObject getPayload(ChartboostBidder.Builder builder, long startTime) {
    JSONObject jsonObject = new JSONObject();
    try {
      // JSONObject.put with a null value removes the key, so the id is absent if setAuctionId was
      // never called.
      jsonObject.put("id", builder.getAuctionId());
      jsonObject.put("imp", getImpFieldFromFormat(builder));
      jsonObject.put("app", getAppField(builder));
      jsonObject.put("device", getDeviceField());
      jsonObject.put("user", getUserField(builder));
      // test and tmax mirror the Builder's test mode (as 1 or 0) and its timeout, so a 10000 ms
      // timeout gives tmax 10000.
      jsonObject.put("test", builder.getTestMode() ? 1 : 0);
      jsonObject.put("at", 1);
      jsonObject.put("tmax", builder.getTimeoutMS());
      jsonObject.put("regs", getRegsField(builder));
    } catch (JSONException e) {
      // Only JSONException is caught, and the partly filled object is still logged and returned.
      BkLog.e(TAG, "Creating Chartboost Bidder Payload failed", e);
    }
    BkLog.d(TAG, new StringBuilder("Bid request for Chartboost: ")
                   .append(jsonObject.toString()).toString());
    return jsonObject;
  }

  private static JSONObject getRegsField(ChartboostBidder.Builder builder) throws JSONException {
    // The COPPA and GDPR flags become 1 or 0, with GDPR nested under ext.
    return new JSONObject()
        .put("coppa", builder.getCoppa() ? 1 : 0)
        .put("ext", new JSONObject()
            .put("gdpr", builder.getGdpr() ? 1 : 0)
        );
  }

  private static JSONObject getUserField(ChartboostBidder.Builder builder) throws JSONException {
    // Consent defaults to true in the Builder, so by default this gives ext.consent 1.
    return new JSONObject()
        .put("ext", new JSONObject()
            .put("consent", builder.getConsent() ? 1 : 0)
        );
  }

  private static JSONObject getVideoField(ChartboostBidder.Builder builder) throws JSONException {
    ChartboostAdFormat adFormat = builder.getAdFormat();
    // Returns null so that the caller's putOpt omits the video key.
    if (!adFormat.hasVideo()) {
      return null;
    }

    return new JSONObject()
        .put("mimes", new JSONArray().put("video/mp4"))
        .put("minduration", builder.getMinVideoDuration())
        .put("maxduration", builder.getMaxVideoDuration())
        .put("protocols", new JSONArray().put(1).put(2).put(3).put(5).put(6))
        .put("w", adFormat.getWidth())
        .put("h", adFormat.getHeight())
        .put("placement", 5)
        .put("linearity", 1)
        .put("skip", builder.getSkippable() ? 1 : 0)
        .put("delivery", new JSONArray().put(1).put(2))
        .put("pos", 7)
        .put("companiontype", new JSONArray().put(1).put(2))
        .put("ext", new JSONObject()
            .put("placementtype", adFormat.getPlacementType())
        );
  }
}
