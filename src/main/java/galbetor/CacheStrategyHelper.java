package galbetor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.AmberAdSdk;

/**
 * 根据缓存策略处理广告资源的销毁
 */
public class CacheStrategyHelper {

    /**
     * 销毁广告
     *
     * @param amberAd 要处理的广告对象
     */
    public static void cacheAd(@NonNull LoadedAd amberAd) {
        // Destroys the ad whatever the cache strategy is.
        AdViewDestroyer.destroyAd(amberAd);
    }

    /**
     * 销毁广告（可空版本）
     *
     * @param amberAd 要处理的广告对象，可为 null
     */
    public static void cacheAdNullable(@Nullable LoadedAd amberAd) {
        AdViewDestroyer.destroyAd(amberAd);
    }

    /**
     * 仅当缓存策略禁用时才销毁广告
     *
     * @param amberAd 要处理的广告对象
     */
    public static void cacheAdIfAllowed(@NonNull LoadedAd amberAd) {
        // Destroys the ad and its siblings only when the SDK reports the cache strategy as
        // disabled for the ad's type (getAdWidth()) and unit (getAdUrl()).
        if (!AmberAdSdk.isEnableCacheStrategy(amberAd.getAdWidth(), amberAd.getAdUrl())) {
            AdViewDestroyer.destroyAdAndSiblings(amberAd);
        }
    }
}
