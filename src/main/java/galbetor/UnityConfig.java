/*
 * Resolves the bid endpoint URL from a JSON configuration string. The default set first is kept
 * unless the top-level "unity" object has a "bid_url" key.
 */
package galbetor;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

class UnityConfig {
   private String bidUrl;

   public UnityConfig(String configuration) {
      this.bidUrl = "https://auction-hb.unityads.unity3d.com/hb/v1/requests";
      if (TextUtils.isEmpty(configuration)) {
         // An empty or null string is only logged, and the default URL stays.
         BidLog.logLong("UnityConfig", "Empty configuration");
      } else {
         try {
            JSONObject unity = (new JSONObject(configuration)).optJSONObject("unity");
            if (unity != null && unity.has("bid_url")) {
               // Replaces the default only when the key is present; a missing "unity" object or
               // key is not an error.
               this.bidUrl = unity.getString("bid_url");
            }
         } catch (JSONException e) {
            // Malformed JSON is logged with its exception and also leaves the default URL in
            // place.
            BidLog.logErrorWithThrowable("UnityConfig", "Failed to parse configuration.", e);
         }
      }

   }

   public String getBidUrl() {
      return this.bidUrl;
   }
}
