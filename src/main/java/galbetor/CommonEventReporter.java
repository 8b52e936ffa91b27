/*
 * Reports ad revenue analytics events. reportUserValueConfig reads a JSON array of event rules
 * from remote config and parses each into a CommonEventBean. For each valid rule it sums the
 * values of stored ad impressions that match the rule's platforms and value window, and sends one
 * scaled event once the sum reaches the threshold inside the report window. EventPrefs keeps
 * per-rule progress: a sent flag for single-shot rules, or the impression index to resume from for
 * repeating ones. reportAdValue and reportInitialize log separate per-ad and initialization
 * events.
 */
package galbetor;

import android.os.Bundle;
import android.text.TextUtils;

import com.renrafen.lib.statistical.StatisticalManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommonEventReporter {

    private static final CommonEventReporter instance = new CommonEventReporter();

    private Bundle getValueBundle(String source, double value, double multiShotsRate) {
        return AdEventManager.getInstance().buildRevenueBundle(source, value, multiShotsRate);
    }

    private List getEventList() {
        return AdEventManager.getInstance().getAdImpressions();
    }

    public static CommonEventReporter getInstance() {
        return instance;
    }

    private CommonEventReporter() {
    }

    /**
     * Scans impressions from the saved index and adds the values of matching ones. The scan stops
     * as soon as the running total reaches the threshold, which leaves later impressions for the
     * next call.
     */
    private void trySendEvent(CommonEventBean commonEventBean) {
        int index;
        if (commonEventBean.isSingleEvent()) {
            if (EventPrefs.getInstance().hasSentCommonEvent(commonEventBean.getEventKey())) {
                AdRevenueHelper.logDebug(String.format("CommonEvent:已经发送过 %s:%s", commonEventBean.getEventName(), commonEventBean));
                return;
            }
        }
        // 检查当前时间窗口内有没有超过价值阈值

        List eventList = getEventList();
        index = EventPrefs.getInstance().getCalculateValueIndex(commonEventBean.getEventKey());
        AdRevenueHelper.logDebug(String.format("CommonEvent:event_name:%s StartCalculateValueIndex:%s", commonEventBean.getEventName(), index));
        if (commonEventBean.isSingleEvent()) {
            // Single-shot rules always rescan from the first impression, because they never store
            // an index and are sent at most once.
            index = 0;
        }

        double value = 0;
        List targetPlatforms = commonEventBean.getTargetPlatforms();
        for (int x = index; x < eventList.size(); x++) {
            // index counts every impression examined, matching or not, so the saved resume point
            // skips non-matching ones too. Example: saved index 3, five impressions, threshold
            // crossed at position 4 leaves index 5.
            index++;
            AdImpressionInfo event = (AdImpressionInfo) eventList.get(x);
            if (targetPlatforms.contains(event.getPlatformId()) && commonEventBean.isValueWindowAt(event.getTimestamp())) {
                value += event.getValue();
                AdRevenueHelper.logDebug(String.format("CommonEvent:" + "canCalculate eventName:%s index:%s", commonEventBean.getEventName(), x));
                if (value >= commonEventBean.getValueThreshold()) {
                    break;
                }
            }
        }
        AdRevenueHelper.logDebug(String.format("CommonEvent:%s=>累积价值:%s,value_threshold:%s", commonEventBean.getEventName(), value, commonEventBean.getValueThreshold()));
        // When the sum is below the threshold or the time is outside the report window, nothing is
        // sent and no index is saved, so the same impressions are counted again on the next call.
        if (value < commonEventBean.getValueThreshold() || !commonEventBean.isReportTime()) {
            return;
        }

        AdRevenueHelper.logDebug(String.format("CommonEvent:isReportTime %s:%s:%s",commonEventBean.getEventName(),commonEventBean.getReportBegin(),commonEventBean.getReportEnd()));
        String eventName = commonEventBean.getEventName();
        // The threshold check uses the raw sum, and the rate is applied only to the reported
        // value. For example, a sum of 0.12 with value_rate 2 reports 0.24.
        value *=  commonEventBean.getValueRate();
        String adjustKey = commonEventBean.getAdjustKey();
        AdRevenueHelper.sendEventWithAdjust(eventName, value, getValueBundle(commonEventBean.getEventName(), value, commonEventBean.getMultiShotsRate()), commonEventBean.getMultiShotsRate(), adjustKey);
        // Progress is stored only after the send call returns. Single-shot rules get a sent flag,
        // and repeating ones store the index so the next accumulation starts after the impressions
        // just counted.
        if (commonEventBean.isSingleEvent()) {
            EventPrefs.getInstance().markCommonEventSent(commonEventBean.getEventKey());
        } else {
            EventPrefs.getInstance().saveCalculateValueIndex(commonEventBean.getEventKey(), index);
        }
    }

    public void reportAdValue(BaseAdController baseAdController) {
        // Only ad types 50001 and 50002 are reported; other types return without logging anything.
        if (baseAdController.getAdType() == 50001 || baseAdController.getAdType() == 50002) {
            double adPrice = 0.0;
            if (baseAdController.getOwnerControllerInstance() instanceof AdLifecycle) {
                adPrice = ((AdLifecycle) baseAdController.getOwnerControllerInstance()).getVirtualPrice();
            }
            double adValue = baseAdController.getCachedPrice();
            // 收益不可用时改用价格或 eCPM
            if (!RemoteConfig.isValueReportEnabled() || !(adValue >= 0)) {
                // Fallback order is the owner's virtual price when positive, then the eCPM
                // estimate, and a negative result is reported as 0. The negated comparisons also
                // treat NaN as unusable.
                if (!(adPrice > 0)) {
                    adPrice = AdRevenueHelper.getEcpmForAd(baseAdController);
                }
                if (adPrice >= 0) {
                    adValue = adPrice;
                } else {
                    adValue = 0.0;
                }
            }
            Bundle bundle = new Bundle();
            bundle.putString("ad_style", baseAdController.getAdTypeName());
            bundle.putString("ad_platform", String.valueOf(baseAdController.getAdType()));
            bundle.putString("ad_amber_app_id", baseAdController.getAdImage());
            bundle.putString("ad_unit_id", baseAdController.getAdUnitId());
            bundle.putString("ad_placement_id", baseAdController.getAdUrl());
            bundle.putString("ad_event_time", String.valueOf(System.currentTimeMillis()));
            bundle.putString("ad_step", String.valueOf(baseAdController.getAdHeight()));
            bundle.putString("ad_load_method", String.valueOf(baseAdController.getAdPosition()));
            bundle.putDouble("value", adValue);
            bundle.putString("currency", "USD");
            // Exceptions from logging are swallowed, so they do not reach the caller.
            try {
                AdEventTracker.logEvent("ecpm_user_ad_value_new", bundle);
            } catch (Exception e) {
            }
        }
    }

    public void reportInitialize() {
        try {
            Bundle bundle = new Bundle();
            // The flag is 0 when the user opted out of sale and 1 otherwise, and it is joined to
            // the region with an underscore.
            String doNotSellFlag = StatisticalManager.getInstance().isUserDoNotSell() ? "0" : "1";
            bundle.putString("do_not_sell", StatisticalManager.getInstance().getDoNotSellRegion() + "_" + doNotSellFlag);
            AdEventTracker.logEvent("lib_mediation_initialize", bundle);
        } catch (Exception e) {
        }
    }


    //统计广告价值，上报价值配置
    public synchronized  void reportUserValueConfig() {
        String configKey="user_value_piecewise";
        String userValueConfig=RemoteConfig.getConfig(configKey);
        AdRevenueHelper.logDebug(String.format("CommonEvent:远程配置 %s:%s",configKey,userValueConfig));
        try {
            // A missing or empty config means no rules are processed.
            if (TextUtils.isEmpty(userValueConfig)) {
                return;
            }
            JSONArray jsonArray = new JSONArray(userValueConfig);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // A rule with a missing required key throws, and the outer catch ends the loop, so
                // the rules after it are skipped for this run.
                CommonEventBean commonEventBean=new CommonEventBean(jsonObject);
                if(commonEventBean.isValid()){
                    trySendEvent(commonEventBean);
                }
            }
        } catch (Exception e) {
            AdLogger.logSevere("trySendUserAdValueEvent error , ", e);
        }
    }
}
