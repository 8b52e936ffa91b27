/*
 * Times a single ad-config request and reports its result as analytics events. The constructor
 * records the start time and network type and consumes the one-time first-send flag. The caller
 * then uses either markSuccess followed by reportSuccess or reportFailure, or markFailed alone.
 * Each report sends ad_config_load_time with app info and lib_ad_config_result with the result,
 * parse flag, country and network.
 */
package galbetor;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import com.renrafen.lib.statistical.Utils;
import com.lanbelor.ads.data.AdRequestData;
import com.lanbelor.ads.data.ConfigureData;

import java.util.Map;

public final class ConfigLoadTracker {
    private final Context context;
    private final long startTime;
    private final String netTypeName;
    private long loadTime;
    private final boolean firstSend;
    private boolean success;

    public ConfigLoadTracker(Context context) {
        this.context = context;
        // Elapsed realtime keeps durations unaffected by wall-clock changes.
        startTime = SystemClock.elapsedRealtime();
        netTypeName = NetworkUtils.getNetworkTypeName(context);
        // Only the tracker created while the preference asks for a send gets true. Marking it sent
        // here means later trackers report false even if this one never reports.
        firstSend = (AdPreferenceStore.isStatisticalNeedSend(context));
        if (firstSend)
            AdPreferenceStore.markStatisticalSent(context);
    }

    private final void reportResult(boolean parseSuccess, AdRequestData requestData, String reason) {
        Map map = AdAppInfo.getAppInfoMap(context);
        // isSuccess comes from the success field, set by markSuccess or markFailed, while
        // parseSuccess comes from the argument.
        map.put("isSuccess", String.valueOf(success));
        map.put("firstSend", String.valueOf(firstSend));
        if (success) {
            map.put("load_time", String.valueOf(loadTime));
            // totalTime is measured at report time, so it includes parsing after the response;
            // load_time stops when the response arrives.
            map.put("totalTime", String.valueOf(SystemClock.elapsedRealtime() - startTime));
        } else {
            map.put("load_time", String.valueOf(loadTime));
            map.put("reason", reason == null ? "" : reason);
        }
        AdEventTracker.Companion eventCompanion = AdEventTracker.Companion;
        eventCompanion.sendEvent4("ad_config_load_time", Utils.map2Bundle(map), 0, false);
        AdEventLogger.getInstance().logEvent(context, 32, "ad_config_load_time", map);
        Bundle bundle = new Bundle();
        bundle.putString("isSuccess", String.valueOf(success));
        bundle.putString("parseSuccess", String.valueOf(parseSuccess));
        bundle.putString("firstSend", String.valueOf(firstSend));
        // loadTime is still zero if a report is sent before markSuccess or markFailed.
        bundle.putLong("load_time", loadTime);
        if (requestData != null) {
            ConfigureData configureData = requestData.getConfigure();
            if (configureData != null) {
                String ipCountry = configureData.getIpCountry();
                if (ipCountry != null && ipCountry.length() > 0) {
                    bundle.putString("cc", ipCountry);
                }
            }
        }

        String netType = netTypeName;
        if (netType != null) {
            bundle.putString("net", netType);
        }

        eventCompanion.sendEvent4("lib_ad_config_result", bundle, 4, false);
    }

    public final void markFailed(String reason) {
        success = false;
        loadTime = SystemClock.elapsedRealtime() - startTime;
        reportResult(false, null, reason);
    }

    public final void markSuccess() {
        success = true;
        loadTime = SystemClock.elapsedRealtime() - startTime;
    }

    public final void reportFailure(String reason) {
        reportResult(false, null, reason);
    }

    public final void reportSuccess(AdRequestData requestData) {
        reportResult(true, requestData, "");
    }
}
