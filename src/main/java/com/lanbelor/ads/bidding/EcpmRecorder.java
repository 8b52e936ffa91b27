/*
 * Keeps, for each ad unit id and for two ad-type keys, the highest positive eCPM seen, in a map
 * loaded from JSON in SharedPreferences when the singleton is built. recordEcpm raises entries and
 * schedules a delayed write through a main-looper Handler, whose callback serializes the whole map
 * back to preferences. filterEcpmByUnits prunes the map to a given set of unit ids and writes it
 * at once.
 */
package com.lanbelor.ads.bidding;

import galbetor.AdTypeNames;
import galbetor.AdUnitConfig;
import galbetor.AdWrapper;
import galbetor.BaseAd2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.renrafen.lib.config.GlobalConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbelor.ads.data.ControllerData;
import com.lanbelor.ads.utils.AdLogger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class EcpmRecorder {

    /**
     * Created eagerly at class load, so the GlobalConfig context must already be available the
     * first time this class is touched.
     */
    private static final EcpmRecorder instance = new EcpmRecorder();

    private final SharedPreferences prefs;
    private final Gson gson;
    /**
     * Keys are ad unit ids plus "ecpm_interstitial" and "ecpm_other"; values only ever rise
     * through recordEcpm.
     */
    private Map<String, Double> ecpmByUnit;
    private Handler handler;

    private EcpmRecorder() {
        gson = new Gson();
        handler = new Handler(Looper.getMainLooper(), this::handleMessage);
        prefs = GlobalConfig.getInstance().getGlobalContext().getSharedPreferences("_lib_ad_sp_ad_price_record", Context.MODE_PRIVATE);
        // Gson returns null for the empty default string, so a first run lands in the null check
        // below.
        ecpmByUnit = gson.fromJson(prefs.getString("best_ad_for_same_unit", ""), new TypeToken<Map<String, Double>>() {
        }.getType());
        if (ecpmByUnit == null) {
            ecpmByUnit = new HashMap<>();
        }
    }


    /**
     * Debounces writes: each change cancels any pending write and restarts a 15 s timer, so
     * changes at 0 s, 5 s and 10 s give one write at 25 s.
     */
    private void scheduleWrite() {
        // message what 1 is the delayed write of the eCPM map
        if (handler.hasMessages(1)) {
            log("record ecpm , remove WRITE_SHARE_MESSAGE");
            handler.removeMessages(1);
        }
        log("record ecpm , send WRITE_SHARE_MESSAGE");
        Message message = handler.obtainMessage();
        message.what = 1;
        handler.sendMessageDelayed(message, 15 * 1000);
    }

    /**
     * Non-BaseAd2 configs yield -1, which recordEcpm rejects as no price.
     */
    private Double extractEcpm(AdUnitConfig adUnitConfig) {
        if (adUnitConfig instanceof BaseAd2) {
            return ((BaseAd2) adUnitConfig).getPositiveEcpm();
        } else {
            return -1d;
        }
    }

    public static EcpmRecorder getInstance() {
        return instance;
    }

    /**
     * Returning false lets the Handler's own handleMessage run as well.
     */
    private boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            log("handleMessage -> WRITE_SHARE_MESSAGE");
            persist();
        }
        return false;
    }

    private void log(String message) {
        AdLogger.config("BiddingForAdx -> " + message);
    }

    /**
     * Serializes the entire map; apply() commits asynchronously.
     */
    private void persist() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("best_ad_for_same_unit", gson.toJson(ecpmByUnit));
        editor.apply();
    }

    public void recordEcpm(@NonNull AdUnitConfig adUnit) {
        AdUnitConfig config = null;
        // A wrapper is replaced by its adapter for type and price, but the map key still comes
        // from the outer adUnit's id.
        if (adUnit instanceof AdWrapper) {
            config = ((AdWrapper) adUnit).getAdapter();
        } else {
            config = adUnit;
        }
        if (config == null) {
            return;
        }

        // Only getMaxRetries values 1, 2 and 3 are recorded; any other value leaves the map
        // untouched.
        if (Arrays.asList(1, 2, 3).contains(config.getMaxRetries())) {
            Double adEcpm = extractEcpm(config);
            // Zero, negative and the -1 sentinel are all ignored.
            if (adEcpm <= 0) {
                return;
            }

            Double oldEcpm = ecpmByUnit.get(adUnit.getAdUnitId());
            boolean modify = false;
            // With 1.5 stored, a new 2.0 replaces it while 1.2 leaves it as is.
            if (oldEcpm == null || adEcpm > oldEcpm) {
                log("record ecpm , unitId = " + adUnit.getAdUnitId() + ", oldEcpm = " + oldEcpm + " , newEcpm = " + adEcpm);
                ecpmByUnit.put(adUnit.getAdUnitId(), adEcpm);
                modify = true;
            }
            // best eCPM per ad type: interstitial or any other
            String adWarpUnit = config.getMaxRetries() == 3 ? "ecpm_interstitial" : "ecpm_other";
            Double oldAdWrapEcpm = ecpmByUnit.get(adWarpUnit);
            if (oldAdWrapEcpm == null || adEcpm > oldAdWrapEcpm) {
                log("record ecpm , " + AdTypeNames.getName(config.getMaxRetries()) + " , oldEcpm = " + oldAdWrapEcpm + " , newEcpm = " + adEcpm);
                ecpmByUnit.put(adWarpUnit, adEcpm);
                modify = true;
            }
            // A write is scheduled only when at least one entry rose.
            if (modify) {
                scheduleWrite();
            }
        }
    }

    /**
     * Writes immediately without the debounce; a still-pending delayed write later saves this same
     * pruned map again.
     */
    public void filterEcpmByUnits(Map<String, ControllerData> adUnits) {
        if (adUnits == null || ecpmByUnit == null) {
            return;
        }
        Map<String, Double> ecpmFilter = new HashMap<>();
        Map<String, ControllerData> adUnitsCopy = new HashMap<>(adUnits);
        for (Map.Entry<String, ControllerData> cache : adUnitsCopy.entrySet()) {
            if (ecpmByUnit.get(cache.getKey()) != null) {
                ecpmFilter.put(cache.getKey(), ecpmByUnit.get(cache.getKey()));
            }
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("best_ad_for_same_unit", gson.toJson(ecpmFilter));
        editor.apply();
        // Clearing and refilling keeps the same map instance that persist() serializes.
        ecpmByUnit.clear();
        ecpmByUnit.putAll(ecpmFilter);
    }

}
