/*
 * Gives banner ad callbacks from the LevelPlay mediation SDK a place to land without acting on
 * them. Each method receives the banner listener, which may be null, and the ad info, and ignores
 * both.
 */
package galbetor

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener

object LevelPlayBannerEvents {
    @JvmStatic
    fun onAdLoaded(
        listener: LevelPlayBannerAdViewListener?,
        adInfo: LevelPlayAdInfo
    ) {
    }

    @JvmStatic
    fun onAdDisplayed(
        listener: LevelPlayBannerAdViewListener?,
        adInfo: LevelPlayAdInfo
    ) {
    }

    /**
     * The display error is accepted but not logged or passed on.
     */
    @JvmStatic
    fun onAdDisplayFailed(
        listener: LevelPlayBannerAdViewListener?,
        adInfo: LevelPlayAdInfo,
        error: LevelPlayAdError
    ) {
    }

    @JvmStatic
    fun onAdClicked(
        listener: LevelPlayBannerAdViewListener?,
        adInfo: LevelPlayAdInfo
    ) {
    }

    @JvmStatic
    fun onAdExpanded(
        listener: LevelPlayBannerAdViewListener?,
        adInfo: LevelPlayAdInfo
    ) {
    }

    @JvmStatic
    fun onAdCollapsed(
        listener: LevelPlayBannerAdViewListener?,
        adInfo: LevelPlayAdInfo
    ) {
    }
}
