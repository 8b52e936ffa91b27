package com.dorroto.sdk.amberadsdk.statistical;

import android.content.Context;

import com.renrafen.lib.statistical.StatisticalManager;

import java.util.Map;

/**
 * The ad SDK's own event channel (type 32 at its callers): events go out through the app's
 * statistical library, which sends each type to the platforms it stands for.
 */
public final class AdsStatisticalManager {
    private static final AdsStatisticalManager INSTANCE = new AdsStatisticalManager();

    private AdsStatisticalManager() {
    }

    public static AdsStatisticalManager getInstance() {
        return INSTANCE;
    }

    public void sendEvent(Context context, int type, String eventName, Map<String, String> values) {
        StatisticalManager.getInstance().sendEvent(context, type, eventName, values);
    }
}
