/*
 * Binds an ad group wrapper to unitId27183 in appStartGroup; launch only asks AdCacheManager3 to
 * cache that ad for the activity.
 */
package galbetor

import android.app.Activity

class PlayerLaunchHelper : AdGroupWrapper(
    AdGroupConfig.unitId27183,
    AdGroupConfig.appStartGroup,
    true
) {
    companion object ActivityLauncher {
        fun launch(activity: Activity){
            val adCacheManager = AdCacheManager3.getInstance()
            adCacheManager.cacheAd(activity, AdGroupConfig.unitId27183, AdGroupConfig.appStartGroup)
        }
    }
}
