/*
 * Both destroy methods hand a single ad to AdDestroyer; destroyIfCacheDisabled instead destroys
 * the owner's sibling ads unless caching is on for the ad's width and URL.
 */
package galbetor;

import com.lanbelor.ads.AmberAdSdk;

//销毁广告
public abstract class AdCacheHelper {

    //销毁广告
    public static void destroyAdCopy(LoadedAd adItemInfo) {
        AdDestroyer.destroyAd(adItemInfo);
    }


    public static void destroyAd(LoadedAd adItemInfo) {
        AdDestroyer.destroyAd(adItemInfo);
    }


    public static void destroyIfCacheDisabled(LoadedAd ad) {
        if (AmberAdSdk.isEnableCacheStrategy(ad.getAdWidth(), ad.getAdUrl())) {
            return;
        }
        AdDestroyer.destroyRelatedAds(ad);
    }

}
