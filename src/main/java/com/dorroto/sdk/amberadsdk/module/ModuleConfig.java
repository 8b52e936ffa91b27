package com.dorroto.sdk.amberadsdk.module;

import androidx.annotation.NonNull;

import com.dorroto.sdk.amberadsdk.AbstractAdPlatformCreator;
import com.dorroto.sdk.amberadsdk.AmberAdSdk;
import com.renrafen.lib.config.GlobalConfig;

/**
 * Facts about the platform modules the SDK was set up with.
 */
public final class ModuleConfig {
    private static final ModuleConfig sInstance = new ModuleConfig();
    private int adMobAdaptiveAdSizeHeight = -1;

    private ModuleConfig() {
    }

    @NonNull
    public static ModuleConfig getInstance() {
        return sInstance;
    }

    /** The highest adapter version code of the registered platforms, as sent with ad events. */
    @NonNull
    public String getMaxVersionCodeStr() {
        int max = 0;
        for (AbstractAdPlatformCreator creator : AmberAdSdk.getInstance().getAdPlatformCreators().values()) {
            max = Math.max(max, creator.getAdVersionCode());
        }
        return String.valueOf(max);
    }

    /** Height in px of an AdMob adaptive banner; 50dp until the banner reports its own size. */
    public int getAdMobAdaptiveAdSizeHeight() {
        if (adMobAdaptiveAdSizeHeight < 0) {
            float density = GlobalConfig.getInstance().getGlobalContext().getResources().getDisplayMetrics().density;
            return Math.round(50 * density);
        }
        return adMobAdaptiveAdSizeHeight;
    }

    public void setAdMobAdaptiveAdSizeHeight(int heightPx) {
        this.adMobAdaptiveAdSizeHeight = heightPx;
    }
}
