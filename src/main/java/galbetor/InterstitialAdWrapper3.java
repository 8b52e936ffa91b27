/*
 * Adapts the ads SDK's AdListener callbacks to an AdShowListener, and also signals load completion
 * to an optional AdLoadedListener. Callers hand getAdListener() to the SDK, and each callback is
 * forwarded as it arrives.
 */
package galbetor;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

/**
 * 插屏广告包装层，将 AdListener 的事件转发给广告事件监听器
 */
public class InterstitialAdWrapper3 {
    private InterstitialAd interstitialAd;
    
    // 广告事件监听器
    private AdShowListener eventListener;
    
    /**
     * Stays null until setLoadedListener is called and may be replaced at any time; only
     * onAdLoaded reads it.
     */
    private AdLoadedListener adListener;
    
    public InterstitialAdWrapper3(InterstitialAd interstitialAd, AdShowListener eventListener) {
        this.interstitialAd = interstitialAd;
        this.eventListener = eventListener;
    }
    
    /**
     * Reads eventListener when each callback fires, so a null listener passed to the constructor
     * surfaces there as a NullPointerException.
     */
    private AdListener internalAdListener = new AdListener() {
        @Override
        public void onAdClicked() {
            eventListener.onAdClicked();
        }
        
        @Override
        public void onAdClosed() {
            eventListener.onAdClosed();
        }
        
        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // Passes the numeric error code plus the full error description from
            // LoadAdError.toString().
            eventListener.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
        }
        
        @Override
        public void onAdLoaded() {
            eventListener.onAdLoaded();
            if (adListener != null) adListener.onAdLoaded();
        }
        
        @Override
        public void onAdOpened() {
            eventListener.onAdOpened();
        }
    };
    
    // 获取内部的 AdListener 实例
    public AdListener getAdListener() {
        return internalAdListener;
    }
    
    // 设置外部的 AdLoadedListener
    public void setLoadedListener(AdLoadedListener adListener) {
        this.adListener = adListener;
    }
}
