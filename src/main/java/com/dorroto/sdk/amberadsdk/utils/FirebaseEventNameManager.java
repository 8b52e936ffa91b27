package com.dorroto.sdk.amberadsdk.utils;

import com.renrafen.lib.statistical.firebase.FirebaseEvent;
import com.renrafen.lib.statistical.event.control.extra.EventControllerAlways;

import java.util.Arrays;
import java.util.List;

public class FirebaseEventNameManager {

    @SuppressWarnings("unchecked")
    public static void init() {
        try {
            List<String> eventNames = Arrays.asList(
                    "bi_ad_impression",
                    "bi_ad_click",
                    "landavik_api_ad_click",
                    "ecpm_user_ad_total_value_enough",
                    "ecpm_user_ad_total_value_high",
                    "remoteconfig_arrive_tag",
                    "ecpm_user_ad_value_ac30_new",
                    "ecpm_user_ad_imp_ac30_new",
                    "bi_ad_bid_imp",
                    "bi_ad_bid_click");
            FirebaseEvent.getInstance().addEventController(new EventControllerAlways(eventNames));
        } catch (Exception e) {
        }
    }

    private FirebaseEventNameManager() {

    }
}
