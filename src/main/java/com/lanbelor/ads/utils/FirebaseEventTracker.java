/*
 * Registers two event controllers with FirebaseEvent when the class loads. The first is built from
 * a fixed list of 21 event names. The second, eventFilter, has a set of names that grows at run
 * time through trackEvent.
 */
package com.lanbelor.ads.utils;

import galbetor.AlwaysAllowedEventController;

import androidx.annotation.NonNull;

import com.renrafen.lib.statistical.firebase.FirebaseEvent;
import com.renrafen.lib.statistical.event.control.extra.EventControllerAlways;

import java.util.Arrays;
import java.util.List;

public class FirebaseEventTracker {

    /**
     * The same instance is registered in the static block and later extended by trackEvent.
     */
    @NonNull
    private static final AlwaysAllowedEventController eventFilter;

    // Calling this loads the class and runs its static setup.
    public static void init() {}

    static {
        eventFilter = new AlwaysAllowedEventController();
        List<String> allowlist = Arrays.asList(
                "bi_ad_impression",
                "bi_ad_click",
                "landavik_api_ad_click",
                "ecpm_user_ad_total_value_enough",
                "ecpm_user_ad_total_value_high",
                "remoteconfig_arrive_tag",
                "ecpm_user_ad_value_ac30_new",
                "ecpm_user_ad_imp_ac30_new",
                "bi_ad_bid_imp",
                "bi_ad_bid_click",
                "lib_ad_request",
                "lib_ad_fill",
                "lib_ad_fail",
                "lib_ad_show",
                "lib_ad_click",
                "lib_ad_close",
                "lib_ad_call_return",
                "lib_ad_fot",
                "lib_ad_config_result",
                "ad_cache_put",
                "ad_cache_get"
        );
        FirebaseEvent.getInstance().addEventController(new EventControllerAlways(allowlist));
        FirebaseEvent.getInstance().addEventController(eventFilter);
    }

    /**
     * Works even before init is called, because touching the static field loads the class and
     * registers both controllers first.
     */
    public static void trackEvent(@NonNull String event) {
        eventFilter.addAllowedEvent(event);
    }
}
