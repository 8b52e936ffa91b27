/*
 * Asks an ad server for an ad. requestAd gathers app, placement, device, locale, screen and SIM
 * details into query parameters and sends an asynchronous GET through NetManager. ResponseCallback
 * parses the string reply into ResponseData with Gson and reports onSuccess or onFailed2 to the
 * caller's AdCallback, and it passes onComplete through. One shared instance is reached through
 * getInstance.
 */
package galbetor;

import android.content.Context;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.renrafen.lib.config.GlobalConfig;
import com.renrafen.lib.net.Method;
import com.renrafen.lib.net.NetManager;
import com.renrafen.lib.net.Params;
import com.google.gson.Gson;
import com.lanbelor.ads.avazusdk.LandavikSdk;
import com.lanbelor.ads.avazusdk.data.ResponseData;

import java.util.Locale;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class LandavikAdFetcher {

    private static final LandavikAdFetcher instance = new LandavikAdFetcher();

    public static LandavikAdFetcher getInstance() {
        return instance;
    }

    public void requestAd(Context context, String appId, String placementId,
                          LandavikAdFetcher.AdCallback<ResponseData> listener) {

        String domainUrl = GlobalConfig
                .getInstance()
                .getDomainConfig()
                .getDomainUrl(2);
        String url = domainUrl + "/ad.php";

        // use lib.net network frame
        Params params = Params.create();
        params.set("app_id", appId);
        params.set("ad_placement_id", placementId);
        params.set("device_id", LandavikSdk.getDeviceId());
        params.set("lib_ad_firebase_id", LandavikSdk.getFirebaseInstanceId());
        params.set("_ad_id", LandavikSdk.getAdId());
        // Spaces in the country code are replaced with underscores.
        params.set("ad_app_cc", Locale.getDefault().getCountry().replace(" ", "_"));
        params.set("lang", Locale.getDefault().getLanguage());
        params.set("ftime", String.valueOf(LandavikSdk.getFirstOpenTime()));
        params.set("phone_width", String.valueOf(context.getResources().getDisplayMetrics().widthPixels));
        params.set("phone_height", String.valueOf(context.getResources().getDisplayMetrics().heightPixels));
        params.set("sdk_version_name", "1.0.0");
        params.set("sdk_version_code", "1");
        // Add sim state detail


        String simCountryIso = "";
        // Both SIM values default to empty strings and are still sent when TelephonyManager is
        // unavailable or the operator lookup throws.
        String simOperatorName = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            simCountryIso = tm.getSimCountryIso();
            try {
                // Any exception here is swallowed, leaving the operator name empty while keeping
                // the country ISO already read.
                simOperatorName = tm.getNetworkOperatorName();
            } catch (Exception ignored) {
            }
        }
        params.set("sim_country_iso", simCountryIso);
        params.set("sim_operator_name", simOperatorName);
        // No headers are passed, and each request gets its own ResponseCallback around the
        // listener.
        NetManager.getInstance().fastRequestStringAsync(context, url,
                Method.GET, null, params, new ResponseCallback(listener));
    }

    private static class ResponseCallback implements NetManager.FastCallback<String> {

        private LandavikAdFetcher.AdCallback<ResponseData> callback;

        public ResponseCallback(LandavikAdFetcher.AdCallback<ResponseData> listener) {
            callback = listener;
        }

        @Override
        public void onSuccess(@Nullable Context context, String response) {
            // With a null listener every result is dropped and nothing is parsed.
            if (callback == null) {
                return;
            }

            Gson gson = new Gson();
            ResponseData responseData;
            try {
                // A malformed body ends in onFailed2 with a fixed parse message; the stack trace
                // is only printed.
                responseData = gson.fromJson(response, ResponseData.class);
            } catch (Exception e) {
                e.printStackTrace();
                callback.onFailed2(context, "data parse exception.");
                return;
            }

            // Gson returns null for empty input, and that case is reported as a separate failure.
            if (responseData == null) {
                callback.onFailed2(context, "data parse null.");
            } else {
                if (responseData.isSuccess()) {
                    callback.onSuccess(context, responseData);
                } else {
                    // A parsed reply whose isSuccess is false passes the server's own message as
                    // the failure text.
                    callback.onFailed2(context, responseData.getMessage());
                }
            }
        }

        @Override
        public void onFailed(@Nullable Context context, int errorCode, String errorMessage) {
            if (callback != null) {
                // The numeric errorCode is dropped; AdCallback receives only the message.
                callback.onFailed2(context, errorMessage);
            }
        }

        @Override
        public void onComplete(@Nullable Context context) {
            if (callback != null) {
                callback.onComplete(context);
            }
        }
    }

    /**
     * Failures arrive through onFailed2, and onComplete is delivered separately from success or
     * failure.
     */
    public interface AdCallback<T> {
        void onSuccess(@Nullable Context context, T data);

        void onFailed2(@Nullable Context context, String message);

        void onComplete(@Nullable Context context);
    }
}
