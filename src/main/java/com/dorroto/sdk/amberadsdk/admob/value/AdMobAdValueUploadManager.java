/*
 * Turns per-ad revenue values into analytics events. Each USD value is reported on its own, then
 * added to two running totals kept in micros (1e6 micros per currency unit). The first total is
 * only counted within one day of the SDK's first-open time. It fires each threshold event from
 * 0.01 to 0.2 at most once. The second total fires a value event every time it reaches 0.05 and
 * then restarts from zero. Both totals are stored through AdMobPreference, so they survive
 * restarts. sendUserACAdValue is the single entry point.
 */
package com.dorroto.sdk.amberadsdk.admob.value;

import static com.dorroto.sdk.amberadsdk.admob.value.AdMobAdValueUploadManager.AC25Define.*;
import static com.dorroto.sdk.amberadsdk.admob.value.AdMobAdValueUploadManager.AdValueDefine.*;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorroto.sdk.amberadsdk.AmberAdSdk;
import com.google.android.gms.ads.AdValue;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.TimeUnit;

public class AdMobAdValueUploadManager {

    @Retention(RetentionPolicy.SOURCE)
    public @interface AdValueDefine {
        /**
         * Thresholds are in micros, so 10000 micros is 0.01 of the currency unit.
         */
        long VALUE_0_01 = 10000L;
        long VALUE_0_02 = 20000L;
        long VALUE_0_05 = 50000L;
        long VALUE_0_1 = 100000L;
        long VALUE_0_15 = 150000L;
        long VALUE_0_2 = 200000L;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AC25Define {
        String TYPE_0_01 = "user_ad_value_ac25_01";
        String TYPE_0_02 = "user_ad_value_ac25_02";
        String TYPE_0_05 = "user_ad_value_ac25_05";
        String TYPE_0_1 = "user_ad_value_ac25_1";
        String TYPE_0_15 = "user_ad_value_ac25_15";
        String TYPE_0_2 = "user_ad_value_ac25_2";
    }

    /**
     * Divisor from micros to currency units, for example 50000 / 1e6 = 0.05.
     */
    private final double MILLION_UNIT = 1e6d;
    /**
     * Created eagerly, so its constructor reads preferences when the class first loads; the global
     * context must already be set by then.
     */
    private final static AdMobAdValueUploadManager sInstance = new AdMobAdValueUploadManager();

    private long mAC25AdValueMicros;
    private long mAC30AdValueMicros;


    private AdMobAdValueUploadManager() {
        mAC25AdValueMicros = AdMobPreference.get().getAC25AdValueMicros();
        mAC30AdValueMicros = AdMobPreference.get().getAC30AdValueMicros();
    }

    public static AdMobAdValueUploadManager getInstance() {
        return sInstance;
    }

    /**
     * 上传ac25：累计用户广告价值达到以下阈值时，额外上报事件，每个事件一次安装仅限上报一次：
     * user_ad_value_ac25_01：累计用户广告价值达到 0.01 USD
     * user_ad_value_ac25_02：累计用户广告价值达到 0.02 USD
     * user_ad_value_ac25_05：累计用户广告价值达到 0.05 USD
     * user_ad_value_ac25_1：累计用户广告价值达到 0.1 USD
     * user_ad_value_ac25_15：累计用户广告价值达到 0.15 USD
     * user_ad_value_ac25_2：累计用户广告价值达到 0.2 USD
     * 此逻辑仅在首次打开后1天内有效
     */
    private void sendAC25AdValue(@NonNull AdValue value) {
        // Once more than 24 hours of milliseconds have passed since the first-open time, the value
        // is neither added to the total nor checked against any threshold.
        if (System.currentTimeMillis() - AmberAdSdk.getInstance().getFirstOpenTime()
                > TimeUnit.DAYS.toMillis(1)) {
            // 首次打开超过1天, 不上传ac25
            return;
        }
        mAC25AdValueMicros += value.getValueMicros();
        // The new total is saved before any event is checked.
        AdMobPreference.get().updateAC25AdValueMicros(mAC25AdValueMicros);
        // These are separate ifs, not else-ifs, so one large value can cross several thresholds at
        // once. For example, a stored 15000 plus 40000 gives 55000, which fires the 0.02 and 0.05
        // events if the 0.01 event was already sent. The sent flag is written before each event,
        // so each event fires at most once per preference store.
        if (mAC25AdValueMicros >= VALUE_0_01
                && !AdMobPreference.get().hasSendAc25Type(TYPE_0_01)) {
            AdMobPreference.get().updateAc25Type(TYPE_0_01);
            AdMobAnalyticsEvent.onEvent(TYPE_0_01);
        }
        if (mAC25AdValueMicros >= VALUE_0_02
                && !AdMobPreference.get().hasSendAc25Type(TYPE_0_02)) {
            AdMobPreference.get().updateAc25Type(TYPE_0_02);
            AdMobAnalyticsEvent.onEvent(TYPE_0_02);
        }
        if (mAC25AdValueMicros >= VALUE_0_05
                && !AdMobPreference.get().hasSendAc25Type(TYPE_0_05)) {
            AdMobPreference.get().updateAc25Type(TYPE_0_05);
            AdMobAnalyticsEvent.onEvent(TYPE_0_05);
        }
        if (mAC25AdValueMicros >= VALUE_0_1
                && !AdMobPreference.get().hasSendAc25Type(TYPE_0_1)) {
            AdMobPreference.get().updateAc25Type(TYPE_0_1);
            AdMobAnalyticsEvent.onEvent(TYPE_0_1);
        }
        if (mAC25AdValueMicros >= VALUE_0_15
                && !AdMobPreference.get().hasSendAc25Type(TYPE_0_15)) {
            AdMobPreference.get().updateAc25Type(TYPE_0_15);
            AdMobAnalyticsEvent.onEvent(TYPE_0_15);
        }
        if (mAC25AdValueMicros >= VALUE_0_2
                && !AdMobPreference.get().hasSendAc25Type(TYPE_0_2)) {
            AdMobPreference.get().updateAc25Type(TYPE_0_2);
            AdMobAnalyticsEvent.onEvent(TYPE_0_2);
        }
    }

    /**
     * 上传ac30：
     * user_ad_value_ac30_05_new：累计用户广告价值达到 0.05 USD 时上报，事件参数携带累计值（命中则重置为 0）
     */
    private void sendAC30AdValue(@NonNull AdValue value) {
        // For example, 30000 + 25000 = 55000 reaches 50000, so the event carries 0.055 and the
        // total resets to 0. The excess is not carried over.
        mAC30AdValueMicros += value.getValueMicros();
        if (mAC30AdValueMicros >= VALUE_0_05) {
            AdMobAnalyticsEvent.onValueEvent("user_ad_value_ac30_05_new", mAC30AdValueMicros / MILLION_UNIT, value.getCurrencyCode());
            mAC30AdValueMicros = 0L;
        }
        // The total is saved after the possible reset, so a restart resumes from 0 after a hit, or
        // from the partial sum otherwise.
        AdMobPreference.get().updateAC30AdValueMicros(mAC30AdValueMicros);
    }

    /**
     * 用户ad value打点
     */
    public synchronized void sendUserACAdValue(@Nullable AdValue value) {
        // Null values and non-USD currencies are dropped entirely, so both totals hold only USD
        // micros.
        if (value == null || !"USD".equalsIgnoreCase(value.getCurrencyCode())) {
            return;
        }
        // Synchronized because the two totals are read, updated and written as one step;
        // concurrent calls would otherwise lose additions.
        AdMobAnalyticsEvent.onValueEvent("user_ad_value_new", value.getValueMicros() / MILLION_UNIT, value.getCurrencyCode());
        sendAC25AdValue(value);
        sendAC30AdValue(value);
    }
}
