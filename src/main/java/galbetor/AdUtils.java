/*
 * Static helpers for the ad code: a network check, a wrapping id counter, opening an ad's click
 * link, picking the message that matches the device language, and launching an activity. openLink
 * sends http and https links through startActivity and market links to DownloadAppManager.
 * selectLocalizedMsg reads the message list of a FlowAdData. The only shared state is the atomic
 * counter behind nextId.
 */
package galbetor;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.renrafen.lib.gpmanager.DownloadAppManager;
import com.safedk.android.utils.Logger;
import com.lanbelor.ads.data.FlowAdData;
import com.lanbelor.ads.data.FlowMsg;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public abstract class AdUtils {

    /**
     * Holds the next id to hand out; the first call to nextId returns 1.
     */
    private static final AtomicLong idCounter = new AtomicLong(1);

    /**
     * True only when there is an active network that is connected or connecting; a missing
     * ConnectivityManager or no active network gives false.
     */
    public static boolean isNetworkAvailable(Context pContext) {
        ConnectivityManager connectivity = (ConnectivityManager) pContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null != connectivity) {
            NetworkInfo netWorkInfo = connectivity.getActiveNetworkInfo();
            if (null != netWorkInfo && netWorkInfo.isConnectedOrConnecting()) {
                return true;
            }
        }
        return false;
    }

    public static long nextId() {
        long temp;
        long next;
        // Compare-and-set loop: if another thread changes the counter between the read and the
        // set, the loop rereads and retries, so no two calls get the same id until it wraps.
        do {
            temp = idCounter.get();
            next = temp + 1;
            // When the counter holds Long.MAX_VALUE - 1, its successor exceeds that limit and 1 is
            // stored instead, so ids run from 1 to MAX_VALUE - 1 and never overflow.
            if (next > Long.MAX_VALUE - 1) {
                next = 1;
            }
        } while (!idCounter.compareAndSet(temp, next));
        // Returns the value read before the increment, not the stored successor.
        return temp;
    }

    public static void openLink(Context context, String url, String referrer) {
        if (!TextUtils.isEmpty(url) && context != null) {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            // Schemes other than http, https and market fall through and nothing happens.
            if ("http".equals(scheme) || "https".equals(scheme)) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // The referrer is appended with "&" ("?" when there is no query) plus the
                    // package name. A url ending in "?a=1", with referrer "r" in package "p",
                    // becomes "...?a=1&referrer=r_p".
                    intent.setData(Uri.parse(url + (url.indexOf('?') >= 0 ? "&" : "?") + "referrer=" + referrer + "_" + context.getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(context, intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Error !", Toast.LENGTH_LONG).show();
                }
            } else if ("market".equals(scheme)) {
                String query;
                // Only the id query parameter is passed on; it is null if the link has no id.
                query = uri.getQueryParameter("id");
                DownloadAppManager.getInstance().downloadApp(context, query, referrer);
            }
        } else {
            AdLogger.config("点击跳转失败：广告跳转链接为空或context为空");
        }
    }

    /**
     * data must be non-null. The first entry whose language equals the device language wins at
     * once; otherwise the last "en" entry, then the first entry, then null. For device "fr" and
     * entries [en-A, de, en-B], en-B is returned; for device "de", de is returned.
     */
    public static FlowMsg selectLocalizedMsg(FlowAdData data) {
        List<FlowMsg> flowMsgList = data.getFlowMsgList();
        if (flowMsgList == null) {
            return null;
        }
        FlowMsg defaultFlowMsg = null;
        Locale locale = Locale.getDefault();
        String currentLanguage = locale.getLanguage();
        for (FlowMsg flowMsg : flowMsgList) {
            String language = flowMsg.getLanguage();
            if (!TextUtils.isEmpty(language) && language.equals(currentLanguage)) {
                return flowMsg;
            } else if ("en".equals(language)) {
                defaultFlowMsg = flowMsg;
            }
        }
        if (defaultFlowMsg != null) {
            return defaultFlowMsg;
        } else if (flowMsgList.size() > 0) {
            return flowMsgList.get(0);
        }
        return null;
    }

    public static void startActivity(Context context, Intent intent){
        // The marker is logged before the null check, so it is written even when nothing is
        // launched.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
