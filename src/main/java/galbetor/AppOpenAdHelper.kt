package galbetor

import android.app.Activity

/**
 * The app-open ad that AppOpenWindow loads and shows: the app_start unit, loaded through the ad
 * cache (direct load) of AdGroupWrapper.
 */
class AppOpenAdHelper : AdGroupWrapper(AdGroupConfig.getAppStartUnitId(), AdGroupConfig.appStartGroup, true) {

    /** False once loadAd gave up at once (no unit id, or the group may not request now). */
    fun canShow(): Boolean = isLoading

    fun isAdReady(activity: Activity?): Boolean = canShowAd(activity)

    fun showAd(activity: Activity?) = attachActivity(activity)

    fun destroy() = destroy2()
}
