/*
 * Reports ad revenue events and looks up eCPM values for ad controllers. reportRevenue sends the
 * same event to AdEventTracker and to Facebook once per repetition, and runProbabilistically turns
 * a fractional times value into a whole repetition count. convertCurrency rewrites the value and
 * currency with a rate read from remote config, but only for event names containing "_ac30_".
 * reportIfValid fills in a controller's eCPM for three platform ids by scanning every AdData that
 * getAllAds collects from AdConfigManager.
 */
package galbetor;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.config.GlobalConfig;
import com.renrafen.lib.statistical.facebook.FacebookEvent;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.data.AdData;
import com.lanbelor.ads.data.ControllerData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class AdRevenueUtils {

    /**
     * 按次数的整数部分执行，小数部分作为再多执行一次的概率
     */
    private static void runProbabilistically(double times, @NonNull Runnable r) {
        // A negative count is taken by its magnitude, so -2.5 behaves like 2.5.
        if (times < 0) {
            times = Math.abs(times);
        }
        int firstLoop = (int) times;
        double leftAfterDot = times - firstLoop;
        // The extra run happens with a chance equal to the fraction cut to whole percent. For 2.5
        // the threshold is 50, and 50 of the 100 values nextInt(100) can return fall below it, so
        // the task runs 2 or 3 times. A fraction below 0.01 never adds a run.
        int extra = new Random(System.currentTimeMillis()).nextInt(100) < (int) (leftAfterDot * 100) ? 1 : 0;
        int loop = firstLoop + extra;
        // The pre-decrement runs the body exactly loop times, so a loop of 0 runs nothing.
        while (--loop >= 0)
            r.run();
    }

    /**
     * 获取转换汇率并转换结果
     *
     * @param eventName 事件名;
     * @param currency  货币单位
     * @param value     广告总价
     * @return (货币收益数据, 货币单位)
     */
    public static Pair2<Double, String> convertCurrency(@NonNull String eventName, double value, String currency) {
        // Any other event name returns the inputs unchanged.
        if (eventName.contains("_ac30_")) {
            logDebug(String.format("货币单位切换 - 初始 eventName = %s ; value = %s ; currency = %s ; ", eventName, value, currency));
            try {
                String paramName = "lib_ad_uac30_exchange_rate";
                String exchangeInfo = RemoteConfig.getString(paramName);
                logDebug(String.format("货币单位切换 - 远程配置 %s:%s", paramName, exchangeInfo));
                // Both keys are read before value or currency is changed. If the config is
                // missing, is not JSON or lacks a key, the catch leaves the original pair.
                JSONObject jsonObject = new JSONObject(exchangeInfo);
                String exchangeCurrency = jsonObject.getString("currency");
                double exchangeRate = jsonObject.getDouble("exchange_rate");
                // For example, a value of 2.0 with an exchange_rate of 0.8 becomes 1.6.
                value *= exchangeRate;
                currency = exchangeCurrency;
                logDebug(String.format("货币单位切换 - 转换结果 ; exchange_rate = %s ; exchange_value = %s ; currency = %s ; ", exchangeRate, value, currency));
            } catch (Exception e) {
                logDebug("货币单位切换 - 远程配置:解析错误");
                e.printStackTrace();
            }
            logDebug(String.format("货币单位切换 - 最终提交 eventName = %s ; value = %s ; currency = %s ; ", eventName, value, currency));
        }
        return new Pair2<>(value, currency);
    }

    private static void sendRevenueEvent(String eventName, Bundle bundle, double value) {
        AdEventTracker.logEventWithBundle(eventName, bundle);
        sendToFacebook(eventName, value, bundle);
    }

    private static void sendToFacebook(@NonNull String eventName, double value, @Nullable Bundle bundle) {
        Context context = GlobalConfig.getInstance().getGlobalContext();
        // A null bundle skips only the Facebook send, because AdEventTracker has already received
        // the event.
        if (bundle != null) {
            logDebug("sendEvent2Facebook#eventName:" + eventName + ",bundle:" + bundle);
            FacebookEvent.getInstance().sendEvent(context, false, eventName, value, bundle);
        }
    }


    /**
     * The name, bundle and value are captured once, so every repetition sends identical data, and
     * times 0 sends nothing.
     */
    public static void reportRevenue(@NonNull String eventName, double value, @Nullable Bundle bundle, double times) {
        runProbabilistically(times, () ->
                sendRevenueEvent(eventName, bundle, value)
        );
    }

    /**
     * 判断 {@link BaseAdController} 是否需要计算广告单价, 如果需要，则计算广告价格
     *
     * @param ad {@link BaseAdController}
     */
    public static void reportIfValid(@NonNull BaseAdController ad) {
        int platformId = ad.getAdType();
        boolean isValidAd = Arrays.asList(
                new Integer[]{
                        50002,
                        50001,
                        50044
                }).contains(platformId);
        // A controller whose getAdType is not one of the three listed ids keeps its eCPM
        // untouched.
        if (!isValidAd) return;
        boolean isValidNoPriceAd = platformId == 50001 && ad.getEcpm() > 0;
        // Platform 50001 is skipped when it already has a positive eCPM, while the other two
        // listed ids always go through the lookup.
        if (isValidNoPriceAd) return;
        double ecpm = AdRevenueUtils.getEcpmFor(ad);
        // getEcpmFor falls back to the controller's own eCPM, so this write changes nothing when
        // no entry matches.
        ad.setEcpm(ecpm);
    }

    public static double getEcpmFor(@NonNull BaseAdController ad) {
        List<AdData> adDataList = AdRevenueUtils.getAllAds();
        // The first matching entry wins, in the order getAllAds returns them. Entries with an eCPM
        // of zero or less, or from another platform, are skipped.
        for (AdData item : adDataList) {
            if (item == null) {
                continue;
            }
            if (item.getEcpm() <= 0) {
                continue;
            }
            if (ad.getAdType() != item.getPlatform()) {
                continue;
            }
            // In test-ad mode for 50001, only the text after the first "#" in the placement id is
            // compared, and the app id is ignored. For example, "x#123" matches placement "123".
            if (AmberAdSdk.getInstance().isTestAd() && ad.getAdType() == 50001) {
                String placementId = ad.getEffectiveSdkPlacementId();
                if (!TextUtils.isEmpty(placementId) && placementId.contains("#")) {
                    String[] strings = placementId.split("#");
                    if (TextUtils.equals(strings[1], item.getPlacementId())) {
                        return item.getEcpm();
                    }
                }
            } else {
                // In every other case, both the app id and the placement id must equal the
                // entry's.
                if (TextUtils.equals(ad.getEffectiveSdkAppId(), item.getAppId()) && TextUtils.equals(ad.getEffectiveSdkPlacementId(), item.getPlacementId())) {
                    return item.getEcpm();
                }
            }
        }
        return ad.getEcpm();
    }

    @NonNull
    public static List<AdData> getAllAds() {
        AdConfigManager manager = AdConfigManager.getInstance();
        List<AdData> list = new ArrayList<>();
        Map<String, ControllerData> data = manager.loadControllerMap();
        if (data != null) {
            // The loop walks a copy of the loaded map. Entries come in HashMap order, and that
            // order decides which entry getEcpmFor matches first.
            data = new HashMap<>(data);
            for (Map.Entry<String, ControllerData> entry : data.entrySet()) {
                // Null controllers, null ad lists and null AdData items are dropped, and a null
                // map gives an empty list.
                if (entry.getValue() != null && entry.getValue().getAdList() != null) {
                    for (AdData adData : entry.getValue().getAdList()) {
                        if (adData != null) {
                            list.add(adData);
                        }
                    }
                }
            }
        }
        return list;
    }

    public static void logDebug(String log) {
        AdLogger.info("UAC3Event==>" + log);
    }

    public static class Pair2<A, B> {
        public final A first; // 货币收益数据
        public final B second; // 货币单位
        public Pair2(A first, B second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public String toString() {
            return "(" + first + ", " + second + ")";
        }
    }

}
