/*
 * Ad wrapper built on AppIdStore's cleanId and appId with the flag true, whose requests are never
 * refused; show skips caching when isVipSupported is true.
 */
package galbetor

import android.app.Activity

class InterstitialAdActivity : AbstractAdWrapper(AppIdStore.cleanId, AppIdStore.appId, true) {
    override fun isRequestAllowed(): Boolean {
        return true
    }

    companion object {
        fun show(context: Activity, unitId: String) {
            if (isVipSupported()) return
            AdCacheManager2.getInstance().cacheAd(context, unitId, AppIdStore.appId)
        }
    }
}
