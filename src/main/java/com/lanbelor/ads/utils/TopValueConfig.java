/*
 * Keeps per-platform, per-style ecpm ceilings read from the remote config key
 * ad_platform_top_value, and tells whether an ad's ecpm is above its ceiling. The constructor
 * parses the JSON list once into a map keyed platform-style, holding each ceiling as a string.
 * Both isOverTopValue methods build the same key and parse the ceiling at each call. Empty, absent
 * or unparsable config leaves the map empty, and every check then returns false.
 */
package com.lanbelor.ads.utils;

import galbetor.AdChainNode;
import galbetor.AdLoaderWrapper2;
import galbetor.AdLog;
import galbetor.LoadableAd;
import galbetor.RemoteConfigHelper;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopValueConfig {

  /**
   * The field names must match the JSON keys because Gson fills them by reflection. Keep stops
   * shrinking tools from renaming them.
   */
  @Keep
  private static class TopValue {
    private final String platform;
    private final String style;
    private final String top_value;

    public TopValue(String platform, String style, String top_value) {
      this.platform = platform;
      this.style = style;
      this.top_value = top_value;
    }
  }

  //platform-style,top_value
  private final HashMap topValues = new HashMap();

  public TopValueConfig() {
    String topValueConfigStr = RemoteConfigHelper.getString("ad_platform_top_value");
    AdLog.config("TopValue -> Init   <- the topValueConfig from remoteConfigKey = ad_platform_top_value ; value = " + topValueConfigStr);
    try {
      Gson gson = new Gson();
      // Each element has a platform, a style and a top_value. For example, platform 1, style 50
      // and top_value 3.5 become the map entry 1-50 mapped to 3.5.
      List<TopValue> topValueList = gson.fromJson(topValueConfigStr, new TypeToken<ArrayList<TopValue>>() {}.getType());
      if (topValueList == null || topValueList.isEmpty()) {
        AdLog.config("TopValue -> Init   <- Init topValueConfig failed,they are empty");
        return;
      }
      for (TopValue topValue : topValueList) {
        // A repeated platform-style pair keeps the later value.
        topValues.put(topValue.platform + "-" + topValue.style,
            topValue.top_value);
      }
    } catch (Exception e) {
      AdLog.logConfig("TopValue -> Init   <- Init topValueConfig failed", e);
    }
  }

  public boolean isOverTopValue(LoadableAd loadableAd) {
    if (topValues.isEmpty()) {
      AdLog.config("TopValue -> End    <- topValueConfig is empty");
      return false;
    }
    try {
      // A wrapper is unwrapped so that the delegate's ecpm, type and width are used. A node that
      // is not an AdChainNode fails the cast, which is caught below and gives false.
      if (loadableAd instanceof AdLoaderWrapper2) {
        loadableAd = ((AdLoaderWrapper2) loadableAd)
            .getDelegate2();
      }
      double adEcpm = ((AdChainNode) loadableAd).getEcpm();
      AdLog.config("TopValue -> Start  <- judge if the ad over top value. {Ad : [platformId = " + loadableAd.getAdType() + ";style = " + loadableAd.getAdWidth() + ";ecpm = " + adEcpm + "]}");
      String key = loadableAd.getAdType() + "-" + loadableAd.getAdWidth();
      if (topValues.containsKey(key) && !TextUtils.isEmpty((String) topValues.get(key))) {
        String topValue = (String) topValues.get(key);
        double dTopValue = Double.parseDouble(topValue);
        AdLog.config("TopValue -> End    <- match top_value = " + dTopValue + " ; if_over_value = " +(dTopValue < adEcpm && dTopValue > 0) );
        // An ad is over only when the ceiling is positive and strictly below the ecpm. With a
        // ceiling of 2.0, an ecpm of 2.5 is over and 2.0 is not, and a ceiling of 0 never counts.
        return dTopValue < adEcpm && dTopValue > 0;
      } else {
        AdLog.config("TopValue -> End    <- didn't match top_value ；if_over_value = false");
      }
    } catch (Exception e) {
      AdLog.logConfig("TopValue -> End    <- parse config failed ；if_over_value = false", e);
    }

    return false;

  }

  /**
   * The same test from the values themselves, for a controller of an AdManager chain: the
   * platform, the ad type as the style, and the controller's price.
   */
  public boolean isOverTopValue(int platform, int style, double adEcpm) {
    if (topValues.isEmpty()) {
      AdLog.config("TopValue -> End    <- topValueConfig is empty");
      return false;
    }
    // Builds the same key shape from the numbers, so platform 3 and style 2 look up 3-2.
    String topValue = (String) topValues.get(platform + "-" + style);
    if (TextUtils.isEmpty(topValue)) {
      AdLog.config("TopValue -> End    <- didn't match top_value ；if_over_value = false");
      return false;
    }
    try {
      double dTopValue = Double.parseDouble(topValue);
      return dTopValue < adEcpm && dTopValue > 0;
    } catch (NumberFormatException e) {
      AdLog.logConfig("TopValue -> End    <- parse config failed ；if_over_value = false", e);
      return false;
    }
  }

}
