/*
 * Sends an ad request for one product and placement as a GET to the configured domain's /ad.php.
 * The query carries device identifiers, locale, screen size, SDK version and SIM details. Callers
 * use the shared instance, and NetManager delivers the reply to a private callback. That callback
 * parses the JSON body with Gson into ResponseData and forwards the outcome to the caller's
 * Listener. A well-formed success reaches onSuccess with the ResponseData. Transport failures,
 * parse failures and server-reported failures all reach onError, and completion is forwarded as
 * onComplete.
 */
package galbetor;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.renrafen.lib.config.GlobalConfig;
import com.renrafen.lib.net.Method;
import com.renrafen.lib.net.NetManager;
import com.renrafen.lib.net.Params;
import com.google.gson.Gson;
import com.lanbelor.ads.avazusdk.LandavikSdk;
import com.lanbelor.ads.avazusdk.data.ResponseData;

import java.util.Locale;

/**
 * 广告请求客户端。
 */

public class AdRequestClient {
    /**
     * Created eagerly; the class holds only static final fields, so one instance is shared by
     * every caller without locking.
     */
    private static final AdRequestClient INSTANCE = new AdRequestClient();

    private static final String APP_VERSION = "1.0.0";
    private static final int APP_VERSION_CODE = 1;

    /**
     * Each callback gets the Context handed back by NetManager, and onSuccess gets a parsed
     * ResponseData object rather than the raw body string.
     */
    public interface Listener {
        void onSuccess(Context context, Object data);//成功
        void onComplete(Context context);//完成
        void onError(Context context, String error);//错误
    }

    public static AdRequestClient getInstance() {
        return INSTANCE;
    }

    /**
     * 请求广告数据。
     */
    public void requestAd(Context context, String product_id, String ad_placement_id, Listener l) {
        String domain = GlobalConfig.getInstance().getDomainConfig().getDomainUrl(2);
        String url = domain +"/ad.php";
        Params urlParams = Params.create();
        urlParams.set("app_id", product_id);
        urlParams.set("ad_placement_id", ad_placement_id);
        urlParams.set("device_id", LandavikSdk.getDeviceId());
        urlParams.set("lib_ad_firebase_id", LandavikSdk.getFirebaseInstanceId());
        urlParams.set("_ad_id", LandavikSdk.getAdId());
        // Spaces in the country code become underscores, so a value such as "A B" is sent as
        // "A_B".
        urlParams.set("ad_app_cc", Locale.getDefault().getCountry().replace(" ", "_"));
        urlParams.set("lang", Locale.getDefault().getLanguage());
        urlParams.set("ftime", String.valueOf(LandavikSdk.getFirstOpenTime()));
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        urlParams.set("phone_width", String.valueOf(displayMetrics.widthPixels));
        urlParams.set("phone_height", String.valueOf(displayMetrics.heightPixels));
        urlParams.set("sdk_version_name",APP_VERSION);
        // Concatenation turns the int 1 into the string "1", since query parameters are set as
        // strings.
        urlParams.set("sdk_version_code",APP_VERSION_CODE+"");

        // Both SIM values start empty and stay empty when the telephony service is unavailable or
        // the operator lookup throws.
        String sim_country_iso = "";
        String sim_operator = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            sim_country_iso = tm.getSimCountryIso();
            // Only the operator lookup is guarded; its exception is swallowed so the request is
            // still sent, with an empty operator name.
            try {
                sim_operator = tm.getNetworkOperatorName();
            } catch (Exception e) {
            }
        }
        urlParams.set("sim_country_iso",sim_country_iso);
        urlParams.set("sim_operator_name",sim_operator);

        // Asynchronous: requestAd returns at once, and the listener is called later through
        // AdRequestCallback.
        NetManager.getInstance().fastRequestStringAsync(context, url, Method.GET, null, urlParams, new AdRequestCallback(l));

    }

    private static class AdRequestCallback implements NetManager.FastCallback {
        private Listener listener;

        public AdRequestCallback(Listener l) {
            this.listener = l;
        }

        @Override
        public void onSuccess(Context context, Object data) {
            // The payload is cast to String, so a value of any other type throws
            // ClassCastException here.
            parseResponse(context, (String) data);
        }

        @Override
        public void onFailed(Context context, int code, String msg) {
            if (listener != null) {
                listener.onError(context, msg);
            }
        }

        public void parseResponse(Context context, String data) {
            // With no listener there is nobody to notify, so the body is not parsed at all.
            if (listener == null) {
                return;
            }
            Gson gson = new Gson();
            ResponseData responseData;
            try {
                responseData = gson.fromJson(data, ResponseData.class);
            } catch (Exception e) {
                e.printStackTrace();
                listener.onError(context, "data parse exception.");
                return;
            }
            if (responseData == null) {
                listener.onError(context, "data parse null.");
                return;
            }
            // The server's own success flag decides the outcome; a parsed failure passes the
            // server's message to onError.
            if (responseData.isSuccess()) {
                listener.onSuccess(context, responseData);
            } else {
                listener.onError(context, responseData.getMessage());
            }
        }

        @Override
        public void onComplete(Context context) {
            if (listener != null) {
                listener.onComplete(context);
            }
        }
    }

}
