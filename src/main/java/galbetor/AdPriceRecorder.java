/*
 * Keeps the highest eCPM seen for each ad unit, and for two ad-type buckets, in one map that is
 * loaded from SharedPreferences as JSON when the singleton is built. recordEcpm unwraps banner
 * slots, filters by width and price, and raises entries that grow, then asks for a save. Saves are
 * debounced through a main-looper Handler, so a burst of updates leads to one write 15 seconds
 * after the last one. retainUnits prunes the map to the configured units and writes it at once.
 */
package galbetor;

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

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdPriceRecorder {
    private static final AdPriceRecorder INSTANCE = new AdPriceRecorder();
    private static final Double WEIGHT_HALF = 0.5;
    private static final Double WEIGHT_THIRTY = 0.3;
    private static final Double DEFAULT_WEIGHT = WEIGHT_HALF;
    private static final Double DEFAULT_WEIGHT_LOW = WEIGHT_THIRTY;

    private static final int WRITE_SHARE_MESSAGE = 1;
    /**
     * The callback runs on the main thread, so saveRecords runs there whatever thread recordEcpm
     * was called on.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), (msg) -> handleMessage(msg));
    /**
     * Holds both unit URLs and the keys ecpm_interstitial and ecpm_other in a single map, so both
     * kinds are saved and pruned together.
     */
    private Map<String, Double> adHistoryMax;
    private final Gson gson = new Gson();
    private final SharedPreferences prefs = GlobalConfig.getInstance().getGlobalContext().getSharedPreferences("_lib_ad_sp_ad_price_record", Context.MODE_PRIVATE);

    private AdPriceRecorder() {
        adHistoryMax =
                gson.fromJson(
                        prefs.getString("best_ad_for_same_unit", ""),
                        new TypeToken<Map<String, Double>>() {
                        }.getType());
        // If Gson returns null, an empty map is used so that later get and put calls work.
        if (adHistoryMax == null) adHistoryMax = new HashMap();
    }

    /**
     * The impression listeners hand over the ad as an AdObject; only an ad of the chain (a
     * LoadedAd) has a price to record.
     */
    public void recordEcpm(@NonNull AdObject ad) {
        if (ad instanceof LoadedAd) {
            recordEcpm((LoadedAd) ad);
        }
    }

    public void recordEcpm(@NonNull LoadedAd requestInfo) {
        LoadedAd baseAd2 = requestInfo;

        // 实际取价格时，取的是真正的广告，经过包装后，拿不到价格
        if (requestInfo instanceof BannerAdSlot) {
            baseAd2 = ((BannerAdSlot) requestInfo).getDelegate();
        }

        if (baseAd2 == null) return;

        // Only widths 1, 2 and 3 are tracked; any other width returns before a price is read.
        List<Integer> widthList = Arrays.asList(1, 2, 3);

        if (!widthList.contains(baseAd2.getAdWidth())) return;

        Double ecpm = getEcpm(baseAd2);

        // getEcpm gives -1 for anything that is not an AdItem2, so those ads and non-positive
        // prices are dropped here.
        if (ecpm <= 0) return;

        boolean updateFlag = false;

        // The per-unit key comes from the outer ad's URL, while width and price come from the
        // unwrapped delegate. Example: with 1.2 stored, a new 1.5 replaces it, but a new 1.0 or
        // 1.2 leaves it, since an equal value does not count as higher.
        Double oldEcpm = adHistoryMax.get(requestInfo.getAdUrl());
        if (oldEcpm == null || ecpm > oldEcpm) {
            // 新值大于旧值，更新
            updateFlag = true;
            log("record ecpm , unitId = " + requestInfo.getAdUrl() + ", oldEcpm = " + oldEcpm + " , newEcpm = " + ecpm);
            adHistoryMax.put(requestInfo.getAdUrl(), ecpm);
        }


        // Width 3 goes to the interstitial bucket, and widths 1 and 2 share ecpm_other.
        String adTypeKey = baseAd2.getAdWidth() == 3 ? "ecpm_interstitial" : "ecpm_other";

        oldEcpm = adHistoryMax.get(adTypeKey);
        if (oldEcpm == null || ecpm > oldEcpm) {
            // 新值大于旧值，更新
            updateFlag = true;
            log("record ecpm , " + AdTypeNames.getTypeName(baseAd2.getAdWidth()) + " , oldEcpm = " + oldEcpm + " , newEcpm = " + ecpm);
            adHistoryMax.put(adTypeKey, ecpm);
        }

        if (updateFlag) {
            scheduleWrite();
        }
    }

    private Double getEcpm(@NonNull LoadedAd requestInfo) {

        if(requestInfo instanceof AdItem2) {
            return ((AdItem2) requestInfo).getEcpm();
        }
        return -1d;
    }

    public static AdPriceRecorder getInstance() {
        return INSTANCE;
    }

    private boolean handleMessage(Message msg) {
        if (msg.what == WRITE_SHARE_MESSAGE) {
            log("handleMessage -> WRITE_SHARE_MESSAGE");
            saveRecords();
        }
        // Returning false lets the Handler go on to its own handleMessage after this callback.
        return false;
    }

    private void log(String s) {
        AdLogger.config("BiddingForAdx -> " + s);
    }

    private void saveRecords() {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString("best_ad_for_same_unit", gson.toJson(adHistoryMax));
        // apply() updates the in-memory preferences right away and writes to disk in the
        // background.
        editor.apply();
    }

    /**
     * 延迟写
     */
    private void scheduleWrite() {
        // Dropping a pending message restarts the delay. Example: updates at 0 s and 10 s give a
        // single write at 25 s, not two writes.
        if (handler.hasMessages(WRITE_SHARE_MESSAGE)) {
            log("record ecpm , remove WRITE_SHARE_MESSAGE");
            handler.removeMessages(WRITE_SHARE_MESSAGE);
        }
        log("record ecpm , send WRITE_SHARE_MESSAGE");
        final Message msg = handler.obtainMessage();
        msg.what = WRITE_SHARE_MESSAGE;
        handler.sendMessageDelayed(msg, (long) 15 * 1000);
    }

    /**
     * 固定历史数据
     *
     * @param configurationMap 在config中配置出价的
     */
    public void retainUnits(Map<String, ControllerData> configurationMap) {
        // Only keys present in configurationMap survive, so the two type buckets are removed
        // unless the config also has them as keys.
        if (configurationMap == null || adHistoryMax == null) return;

        Map<String, Double> copyMap = new HashMap<>();

        Map<String, ControllerData> targetMap = new HashMap<>(configurationMap);

        for (Map.Entry<String, ControllerData> entry : targetMap.entrySet()) {
            if (adHistoryMax.get(entry.getKey()) != null) {
                copyMap.put(entry.getKey(), adHistoryMax.get(entry.getKey()));
            }
        }

        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString("best_ad_for_same_unit", gson.toJson(copyMap));
        editor.apply();

        // Clearing and refilling keeps the same map object, and a delayed save that is still
        // pending will then write this pruned map.
        adHistoryMax.clear();
        adHistoryMax.putAll(copyMap);
    }
}
