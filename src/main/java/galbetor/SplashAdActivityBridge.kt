/*
 * Binds the app-start unit and group, and show only caches that ad for the activity.
 */
package galbetor

import android.app.Activity

class SplashAdActivityBridge : AdGroupWrapper(AdGroupConfig.getAppStartUnitId(), AdGroupConfig.appStartGroup, true) {
    companion object {
        fun show(activity: Activity) {
            AdCacheManager3.getInstance().cacheAd(activity, AdGroupConfig.getAppStartUnitId(), AdGroupConfig.appStartGroup)
        }
    }

}
