/*
 * Settles the ecpm of a finished ad controller and sends its value events. resolveEcpm takes the
 * value from the owner controller when it provides a positive one, and otherwise looks it up in
 * the loaded ad configuration. With a positive result it flushes any events cached for the same
 * placement and uploads this one; with none it hands the controller to EcpmUploadTask to cache.
 * uploadEvent is the one sending path for both fresh and flushed events: it first feeds
 * AdValueReporter's thresholds, then logs the detailed event with its ad parameters.
 */
package com.lanbelor.ads.value;

import galbetor.AdControllerImpl;
import galbetor.AdControllerManager;
import galbetor.AdParamsMap;
import galbetor.EcpmEventTracker;
import galbetor.ValueProvider;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.data.AdData;
import com.lanbelor.ads.data.ControllerData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 负责组织并发送埋点数据
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class AdValueUploader {

    @SuppressLint("MissingPermission")
    public static void uploadEvent(EcpmUploadTask.EcpmEventBean bean) {
        // Threshold tracking runs for every uploaded event, including events released from the
        // cache.
        AdValueReporter.getInstance().recordEvent(bean);

        HashMap<String, String> m = AdParamsMap.create();

        m.put("ad_style", bean.getAd_style());
        m.put("ad_platform", bean.getAd_platform());
        m.put("ad_amber_app_id", bean.getAd_amber_app_id());
        m.put("ad_unit_id", bean.getAd_unit_id());
        m.put("ad_placement_id", bean.getAd_placement_id());
        m.put("ad_event_time", String.valueOf(bean.getAd_event_time()));
        m.put("ad_step", bean.getAd_step());
        m.put("ad_load_method", bean.getAd_load_method());

        // The logged value is bean.getEcpm(), the raw ecpm divided by 1000, in USD.
        EcpmEventTracker.logEcpmDetailed("ecpm_user_ad_value_new",
                bean.getEcpm(), "USD", m,
                0, true);
    }

    /**
     * @param controller 广告控制器
     */
    public static synchronized void resolveEcpm(@NonNull AdControllerImpl controller) {
        double ecpm = 0;
        // A positive provider value wins; a zero or negative value, or an owner that is not a
        // ValueProvider, falls through to the configuration lookup.
        if (controller.getOwnerController() instanceof ValueProvider) {
            ecpm = ((ValueProvider) controller.getOwnerController()).getValue();
        }

        if (ecpm > 0) {
            controller.setEcpm(ecpm);
        } else {
            // fall back to the ecpm from the controller config
            Map<String, ControllerData> controllerDataMap = AdControllerManager.
                    getInstance().getControllerMap();

            if (controllerDataMap != null) {
                // The lookup reads a copy of the controller map, so it works on a fixed snapshot.
                Map<String, ControllerData> copyMap = new HashMap<>(controllerDataMap);
                String unitId = controller.getAdUnitId();
                ControllerData controllerData = copyMap.get(unitId);
                if (controllerData != null) {
                    List<AdData> data = controllerData.getAdList();
                    if (data != null) {
                        for (AdData adData : data) {
                            // Only ads on the same platform are considered, and the first match
                            // sets the ecpm and ends the loop.
                            if (adData == null || controller.getAdPlatformId() !=
                                    adData.getPlatform()) continue;

                            // In test mode with platform id 50001, the placement id is expected as
                            // two parts joined by '#', and only the second part is compared: for
                            // 'abc#123' the configured placement must be '123'. Ids that are empty
                            // or have no '#' are skipped.
                            if (AmberAdSdk.getInstance().isTestAd() &&
                                    controller.getAdPlatformId() == 50001) {
                                String placementId = controller.getPlacementId();
                                if (TextUtils.isEmpty(placementId) || !placementId.contains("#")) continue;
                                String[] split = placementId.split("#");
                                String actualPlacementId = split[1];
                                if (TextUtils.equals(actualPlacementId, adData.getPlacementId())) {
                                    controller.setEcpm(adData.getEcpm());
                                    break;
                                }
                            } else {
                                if (TextUtils.equals(controller.getSdkAppId(), adData.getAppId()) &&
                                        TextUtils.equals(controller.getPlacementId(), adData.getPlacementId())) {
                                    controller.setEcpm(adData.getEcpm());
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        // If no match set a value, getEcpmOrDefault decides. At 0 or below, the event is cached
        // per placement until an ecpm is known; otherwise cached events for this placement are
        // flushed with this ecpm and this event is uploaded directly.
        if (controller.getEcpmOrDefault() <= 0) {
            //save
            EcpmUploadTask.getInstance().cacheEvent(controller.getPlacementId(), controller);
        } else {
            EcpmUploadTask.getInstance().reportEvent(controller.getPlacementId(), controller);
            uploadEvent(EcpmUploadTask.EcpmEventBean.from(controller));
        }
    }
}
