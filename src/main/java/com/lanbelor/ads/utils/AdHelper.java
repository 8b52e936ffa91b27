/*
 * Static helpers for the ad library: a network check, process-wide request IDs, opening an ad's
 * click-through link, and choosing the flow message for the device language. The request ID
 * counter is the only state they keep.
 */
package com.lanbelor.ads.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.gpmanager.DownloadAppManager;
import com.safedk.android.utils.Logger;
import com.lanbelor.ads.data.FlowAdData;
import com.lanbelor.ads.data.FlowMsg;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public class AdHelper {

    private static final AtomicLong requestIdCounter = new AtomicLong(1);

    /**
     * A connecting network counts as connected. A missing ConnectivityManager or no active network
     * gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean ok = false;
        if (cm != null) {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ni.isConnectedOrConnecting()) {
                ok = true;
            }
        }
        return ok;
    }

    /**
     * Generates a request ID within this process.
     * Thread-safe; starts at 1 and wraps back to 1 before overflowing.
     */
    public static long nextRequestId() {
        long id;
        do {
            // Compare-and-set loop: read the counter, compute the successor, and retry on a lost
            // race, so concurrent callers never get the same value within one cycle. The value
            // read is returned and the successor is stored. Example: when the counter holds
            // 0x7FFFFFFFFFFFFFFE, that value is returned and 1 is stored, so Long.MAX_VALUE is
            // never handed out.
            long current = requestIdCounter.get();
            long next = (current >= 0x7FFFFFFFFFFFFFFEL) ? 1 : current + 1;
            id = current;
            if (requestIdCounter.compareAndSet(current, next)) {
                break;
            }
        } while (true);
        return id;
    }

    /**
     * http and https links open with "&referrer=<referrer>_<package name>" appended ("?" instead of
     * "&" when the link has no query). market links pass the "id" query parameter to
     * DownloadAppManager. Other schemes do nothing.
     */
    public static void openAdLink(Context context, String adUri, String referrer) {
        // An empty link or a null context is logged at config level and the call does nothing.
        if (TextUtils.isEmpty(adUri) || null == context) {
            AdLog.config("点击跳转失败：广告跳转链接为空或context为空");
            return;
        }
        Uri ua = Uri.parse(adUri);
        String scheme = ua.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                String url = adUri + (adUri.indexOf('?') >= 0 ? "&" : "?") + "referrer=" + referrer + "_" + context.getPackageName();
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                // NEW_TASK lets a non-activity context, such as the application context, start the
                // viewer activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AdHelper.safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "Error !", Toast.LENGTH_LONG).show();
            }
        } else if ("market".equals(scheme)) {
            // A market link without an id parameter passes null as the package name.
            String pkgName = ua.getQueryParameter("id");
            DownloadAppManager.getInstance().downloadApp(context, pkgName, referrer);
        }
    }

    @Nullable
    public static FlowMsg selectFlowMsgForLocale(@NonNull FlowAdData flowAdData) {
        List<FlowMsg> flowMsgList = flowAdData.getFlowMsgList();
        if (flowMsgList == null) {
            return null;
        }
        String userLanguage = Locale.getDefault().getLanguage();
        FlowMsg flowMsg = null;
        FlowMsg backupEnglishFlowMsg = null;
        // The loop stops at the first exact language match. Until then, each "en" message seen
        // overwrites the backup, so the fallback is the last English entry. Example: for languages
        // fr, en, de, a device set to de gets the de message and one set to ja gets the en
        // message.
        for (FlowMsg msg : flowMsgList) {
            String language = msg.getLanguage();
            if (!TextUtils.isEmpty(language) && language.equals(userLanguage)) {
                flowMsg = msg;
                break;
            }
            if ("en".equals(language)) {
                backupEnglishFlowMsg = msg;
            }
        }
        if (flowMsg == null) {
            if (backupEnglishFlowMsg != null) {
                flowMsg = backupEnglishFlowMsg;
            } else if (flowMsgList.size() > 0) {
                flowMsg = flowMsgList.get(0);
            }
        }
        return flowMsg;
    }

    /**
     * Logs the call, ignores a null intent, and otherwise starts the activity from the given
     * context.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        context.startActivity(intent);
    }
}
