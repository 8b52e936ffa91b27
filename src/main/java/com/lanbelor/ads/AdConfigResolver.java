package com.lanbelor.ads;

import galbetor.AdAdapter;
import galbetor.AdEventListener3;
import galbetor.CombinedAdListener;
import galbetor.CombinedListener;
import galbetor.CompositeListener;
import galbetor.SplashConfig;
import galbetor.TaskListener;

public abstract class AdConfigResolver {

    // 按传入对象的类型返回初始化配置中对应的配置
    public static TaskListener resolveConfig(TaskListener originListener) {
        // Returns null when no config is stored, when no type matches, or when the matching slot
        // was never set. Branch order decides for an object implementing several of these types:
        // reward first, then app-open, native, banner and splash.
        TaskListener finalListener = null;
        AmberAdSdk.InitialConfig config = AmberAdSdk.getInstance().getInitialConfig();
        if (config != null) {
            if (originListener instanceof CombinedAdListener) {
                finalListener = config.rewardConfig;
            } else if (originListener instanceof AdAdapter) {
                finalListener = config.appOpenConfig;
            } else if (originListener instanceof CombinedListener) {
                finalListener = config.nativeConfig;
            } else if (originListener instanceof CompositeListener) {
                finalListener = config.bannerConfig;
            } else if (originListener instanceof SplashConfig) {
                finalListener = config.splashConfig;
            }
        }
        return finalListener;
    }

    /**
     * The global listener that also hears the events of an AdManager request's own listener. The
     * initial config keeps global listeners only for the TaskListener types above, so no slot
     * matches these listeners and the result is null.
     */
    public static AdEventListener3 resolveSlot(AdEventListener3 originListener) {
        return null;
    }

}
