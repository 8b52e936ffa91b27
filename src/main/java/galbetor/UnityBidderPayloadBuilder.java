/*
 * Builds an OpenRTB-style bid request JSON from a UnityBidder.UnityBidderBuilder: buildBidRequest
 * fills the top-level fields and calls buildImpArray for the impression, which calls
 * buildAdFormatJson for its size object. App, device and consent fields are read from the global
 * app context and Build at call time. A JSONException stops filling at the failing put and is
 * logged; the payload is still logged and returned with whatever was added so far, never null.
 */
package galbetor;

import android.content.Context;
import android.os.Build;

import com.facebook.biddingkit.utils.Utils;
import com.renrafen.lib.config.GlobalConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * UnityBidder payload builder
 */
abstract class UnityBidderPayloadBuilder {

  /**
   * Create OpenRTB Ad Format Object payload.
   *
   * @param sizeInfo size info for creating the payload.
   * @return {@link JSONObject} for Ad Format Object.
   */
  private static JSONObject buildAdFormatJson(VideoSpec sizeInfo, String tagId)
      throws JSONException {
    // The landscape flag passed to both size getters is read from the app context on each call.
    return new JSONObject()
        .put("h", sizeInfo.getWidth(Utils.isLandscape(ContextHolder2.getAppContext())))
        .put("w", sizeInfo.getHeight(Utils.isLandscape(ContextHolder2.getAppContext())))
        .put("linearity", sizeInfo.getMinWidth())
        .put("sequence", sizeInfo.getMinHeight())
        ;
  }

  /**
   * Create OpenRTB Impression array payload.
   *
   * @param config   configuration part of the payload.
   * @return {@link JSONArray} for Impression array.
   */
  private static JSONArray buildImpArray(UnityBidder.UnityBidderBuilder config)
      throws JSONException {
    VideoSpec sizeInfo = config.getBidSettings();
    // The format object sits under the key returned by getPath, and the title serves as both tagid
    // and the placement id inside ext.networkids.
    JSONObject impObj = new JSONObject()
        .put("id", config.nextRequestId())
        .put("instl", sizeInfo.getSpanCount())
        .put("tagid", sizeInfo.getTitle())
        .put(sizeInfo.getPath(), buildAdFormatJson(sizeInfo, sizeInfo.getPath()))
        .put("ext", new JSONObject()
            .put("networkids", new JSONObject()
                .put("placementid", sizeInfo.getTitle())
            )
        )
        ;

    // The imp array always holds exactly this one impression.
    return new JSONArray().put(impObj);
  }

  /**
   * Create OpenRTB request payload.
   *
   * @param config   configuration part of the payload.
   * @return {@link JSONObject} for openrtb request.
   */
  protected static JSONObject buildBidRequest(UnityBidder.UnityBidderBuilder config) {
    // This context is used only for the consent check; the other fields fetch the global context
    // again.
    Context context = GlobalConfig.getInstance().getGlobalContext();
    JSONObject payload = new JSONObject();



    try {
      payload.put("id", config.getPlacementId());
      payload.put("imp", buildImpArray(config));
      // Debug mode marks the request as a test with 1, otherwise 0.
      payload.put("test", config.isDebugEnabled() ? 1:0);

      JSONObject appObj = new JSONObject();
      appObj.put("id", config.getBidderId());
      appObj.put("bundle", GlobalConfig.getInstance().getGlobalContext().getPackageName());
      appObj.put("ver", AdAppInfo.getAppVersionName(GlobalConfig.getInstance().getGlobalContext()));
      payload.put("app", appObj);

      JSONObject dvcObj = new JSONObject();
      dvcObj.put("model", Build.MODEL);
      dvcObj.put("make", Build.MANUFACTURER);
      dvcObj.put("os", "android");
      dvcObj.put("osv", Build.VERSION.RELEASE);
      dvcObj.put("h", GlobalConfig.getInstance().getGlobalContext().getResources().getDisplayMetrics().heightPixels);
      dvcObj.put("w", GlobalConfig.getInstance().getGlobalContext().getResources().getDisplayMetrics().widthPixels);
      dvcObj.put("connectiontype", NetworkUtils.getNetworkType(GlobalConfig.getInstance().getGlobalContext()));
      dvcObj.put("ifa", Utils.getIdfa(GlobalConfig.getInstance().getGlobalContext()));
      dvcObj.put("js", 1);
      payload.put("device", dvcObj);

      // The same flag goes into both regs.ext.gdpr and regs.ext.ccpa: 1 when consent is not
      // refused, and 0 when isConsentNotAgreed returns true.
      boolean isConsentGiven = !AdConsentChecker.isConsentNotAgreed(context);
      int bool = isConsentGiven ? 1 : 0;

      JSONObject userObj = new JSONObject();
      // The user object carries the source id as buyeruid and an empty ext.
      userObj.put("buyeruid", config.getSourceId());
      userObj.put("ext", new JSONObject());
      payload.put("user", userObj);

      // at is the auction type's numeric value and tmax the timeout in milliseconds, both copied
      // from the config.
      payload.put("at", config.getAuctionType().getValue());
      payload.put("tmax", config.getTimeoutMillis());

      // Create regulations object for gdpr and ccpa info
      JSONObject regsObj = new JSONObject();
      JSONObject extObj = new JSONObject();
      extObj.put("gdpr", bool);
      extObj.put("ccpa", bool);
      regsObj.put("ext", extObj);

      payload.put("regs", regsObj);

      JSONObject extObjOverAll = new JSONObject();
      extObjOverAll.put("mediationname", "spirit_ads");
      payload.put("ext", extObjOverAll);
    } catch (JSONException e) {
      // On failure the fields put before the error stay in the payload, and the rest are missing.
      BidLog.logErrorWithThrowable("UnityBidderPayloadBuilder", "Creating Unity Bidder Payload failed", e);
    }
    BidLog.logLong("UnityBidderPayloadBuilder", "Bid request for Unity: " + payload.toString());
    return payload;
  }
}
