/*
 * Static stubs, callable from Java, for rewarded ad events from the LevelPlay mediation SDK. Every
 * body is empty, so calling one does nothing, and the listener, error and ad info passed in are
 * ignored.
 */
package galbetor

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener

// Empty handlers for rewarded ad listener callbacks.
internal object RewardedAdListeners {


    @JvmStatic
    fun onAdLoaded(
        listener: LevelPlayRewardedAdListener?,
        adInfo: LevelPlayAdInfo
    ) {
    }

    @JvmStatic
    fun onAdClosed(
        listener: LevelPlayRewardedAdListener?,
        adInfo: LevelPlayAdInfo
    ) {
    }

    @JvmStatic
    fun onAdOpened(
        listener: LevelPlayRewardedAdListener?,
        error: LevelPlayAdError,
        adInfo: LevelPlayAdInfo
    ) {
    }

    @JvmStatic
    fun onAdShowFailed(
        listener: LevelPlayRewardedAdListener?,
        adInfo: LevelPlayAdInfo
    ) {
    }
}
