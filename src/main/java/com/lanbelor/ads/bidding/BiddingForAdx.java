/*
 * Keeps the highest eCPM seen per ad unit and per format bucket in one string-to-Double map,
 * stored as JSON in SharedPreferences. The single instance loads the map when it is built.
 * recordEcpm raises entries in memory and schedules a delayed write on the main looper, while
 * filterBestAds prunes the map to a caller's key set and writes at once. A delayed write that is
 * still pending later stores whatever the map holds at that moment.
 */
package com.lanbelor.ads.bidding;

import galbetor.AdItem2;
import galbetor.AdLogger;
import galbetor.AdTypeNames;
import galbetor.BannerAdSlot;
import galbetor.LoadedAd;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.renrafen.lib.config.GlobalConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** @noinspection unchecked*/
public class BiddingForAdx {
    /**
     * Created during class initialisation, so GlobalConfig's global context must already be set
     * when getInstance is first reached.
     */
    private static final BiddingForAdx instance = new BiddingForAdx();

    public static BiddingForAdx getInstance() {
        return instance;
    }
    
    private static final Double primaryRatio = 0.5D;
    private static final Double secondaryRatio = 0.3D;
    private static final Double defaultPrimaryRatio = primaryRatio;
    private static final Double defaultSecondaryRatio = secondaryRatio;

    private final Gson gson;
    private Map bestEcpmByUnit;
    private Handler handler;
    private final SharedPreferences prefs;


    private void log(String msg) {
        AdLogger.config("BiddingForAdx -> " + msg);
    }

    /**
     * Only AdItem2 carries an eCPM. Any other type yields -1, which recordEcpm discards because it
     * skips values that are not above zero.
     */
    private Double getEcpm(LoadedAd ad) {
        if (ad instanceof AdItem2) {
            return ((AdItem2) ad).getEcpm();
        }

        return -1.0d;
    }

    private void saveBestAds() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("best_ad_for_same_unit", gson.toJson(bestEcpmByUnit));
        editor.apply();
    }

    /**
     * Debounces writes: any pending message with what 1 is cancelled and a fresh one is posted 15
     * s out. Records at 0 s and 10 s therefore produce a single save near 25 s.
     */
    private void scheduleSave() {
        if (handler.hasMessages(1)) {
            log("record ecpm , remove WRITE_SHARE_MESSAGE");
            handler.removeMessages(1);
        }

        log("record ecpm , send WRITE_SHARE_MESSAGE");
        Message msg = handler.obtainMessage();
        msg.what = 1;
        handler.sendMessageDelayed(msg, 15 * 1000);
    }

    private BiddingForAdx() {
        this.gson = new Gson();
        this.handler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == 1) {
                log("handleMessage -> WRITE_SHARE_MESSAGE");
                saveBestAds();
            }
            // Returning false lets the Handler's own handleMessage run as well, per the
            // Handler.Callback contract. Saves therefore happen on the main thread.
            return false;
        });
        this.prefs = GlobalConfig.getInstance().getGlobalContext()
                .getSharedPreferences("_lib_ad_sp_ad_price_record", Context.MODE_PRIVATE);
        this.bestEcpmByUnit = this.gson.fromJson(this.prefs.getString("best_ad_for_same_unit", ""),
                new TypeToken<Map<String, Double>>() {
                }.getType());
        // A null parse result is replaced with an empty map, so later lookups and puts need no
        // null check.
        if (this.bestEcpmByUnit == null) {
            this.bestEcpmByUnit = new HashMap();
        }

    }

    /**
     * A BannerAdSlot is unwrapped to its delegate for width and eCPM, but the unit key still comes
     * from the outer ad's getAdUrl.
     */
    public void recordEcpm(LoadedAd sourceAd) {
        LoadedAd item;
        if (sourceAd instanceof BannerAdSlot) {
            item = ((BannerAdSlot) sourceAd).getDelegate();
        } else {
            item = sourceAd;
        }
        if (item == null) {
            return;
        }

        // The width value acts as a type code here. Only 1, 2 and 3 are recorded, and 3 selects
        // the interstitial bucket below.
        if (Arrays.asList(new Integer[]{1, 2, 3}).contains(item.getAdWidth())) {
            Double newEcpm = this.getEcpm(item);
            if (!(newEcpm <= 0.0D)) {
                boolean recordNeeded = false;

                Double oldEcpm = (Double)this.bestEcpmByUnit.get(sourceAd.getAdUrl());
                // Strictly greater wins: a stored 2.0 with a new 2.0 changes nothing, while a new
                // 2.5 replaces it and marks a save.
                if (oldEcpm == null || newEcpm > oldEcpm) {
                    log("record ecpm , unitId = " + sourceAd.getAdUrl() + ", oldEcpm = " + oldEcpm + " , newEcpm = " + newEcpm);
                    this.bestEcpmByUnit.put(sourceAd.getAdUrl(), newEcpm);
                    recordNeeded = true;
                }

                String format;
                if (item.getAdWidth() == 3) {
                    format = "ecpm_interstitial";
                } else {
                    format = "ecpm_other";
                }

                oldEcpm = (Double)this.bestEcpmByUnit.get(format);
                if (oldEcpm == null || newEcpm > oldEcpm) {
                    log("record ecpm , " + AdTypeNames.getTypeName(item.getAdWidth()) + " , oldEcpm = " + oldEcpm + " , newEcpm = " + newEcpm);
                    this.bestEcpmByUnit.put(format, newEcpm);
                    recordNeeded = true;
                }

                // One save is scheduled even when both the unit entry and the bucket entry rose.
                if (recordNeeded) {
                    this.scheduleSave();
                }
            }
        }
    }

    /**
     * Keeps only keys that are present in map and already have a recorded eCPM; map's values are
     * ignored, and bucket keys survive only if map contains them. Example: {u1:1.2, u2:0.8} with
     * map keys {u1, u3} becomes {u1:1.2}. The write here bypasses the debounce.
     */
    public void filterBestAds(Map map) {
        if (map == null || this.bestEcpmByUnit == null) {
            return;
        }
        Map temp2 = new HashMap();
        Iterator adUnitMapIterator = (new HashMap(map)).entrySet().iterator();

        while(adUnitMapIterator.hasNext()) {
            Map.Entry entry = (Map.Entry)adUnitMapIterator.next();
            if (this.bestEcpmByUnit.get(entry.getKey()) != null) {
                temp2.put(entry.getKey(), (Double)this.bestEcpmByUnit.get(entry.getKey()));
            }
        }

        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("best_ad_for_same_unit", this.gson.toJson(temp2));
        editor.apply();
        // Clearing and refilling keeps the same map instance rather than replacing the field.
        this.bestEcpmByUnit.clear();
        this.bestEcpmByUnit.putAll(temp2);

    }
}
