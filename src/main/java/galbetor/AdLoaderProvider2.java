/*
 * Singleton AdLoaderFactory that builds a BannerAdLoader for full-screen requests and a
 * NativeTemplateAd for native requests, passing each argument straight to the constructor.
 */
package galbetor;

import android.app.Activity;

/**
 * AdLoaderFactory 的实现
 */
public class AdLoaderProvider2 extends AdLoaderFactory {
    private static AdLoaderProvider2 instance;

    private AdLoaderProvider2() {

    }

    public static AdLoaderProvider2 getInstance() {
        // Created on the first call and reused afterwards; the private constructor leaves this
        // method as the only way to obtain an instance.
        if (instance == null) instance = new AdLoaderProvider2();
        return instance;
    }

    @Override
    public AdLoader8 createFullscreenManager(Activity activity, String mainServerAddress, String adUnitId, CombinedListener mainAdListener) {
        return new BannerAdLoader(activity, mainServerAddress, adUnitId, mainAdListener);
    }

    @Override
    public CombinedListener2 createNativeManager(Activity activity, String mainServerAddress, String adUnitId, ViewStyle mainAdSettings, int mainMaxRequestCount, CompositeListener mainAdListener) {
        return new NativeTemplateAd(activity, mainServerAddress, adUnitId, mainAdSettings, mainMaxRequestCount, mainAdListener);
    }
}
