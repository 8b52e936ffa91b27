/*
 * Static no-op handlers, one per interstitial event, each taking a listener that may be null plus
 * the ad info; @JvmStatic lets Java call them as plain static methods.
 */
package galbetor

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener

// Default callbacks of the interstitial listener; they do nothing.
object InterstitialAdListenerHelper {
    @JvmStatic
    fun onAdLoaded(listener: LevelPlayInterstitialAdListener?, adInfo: LevelPlayAdInfo) {
    }
    @JvmStatic
    fun onAdShowed(listener: LevelPlayInterstitialAdListener?, adInfo: LevelPlayAdInfo) {
    }
    /**
     * Only the show-failure handler also receives a LevelPlayAdError, passed before the ad info.
     */
    @JvmStatic
    fun onAdShowFailed(listener: LevelPlayInterstitialAdListener?, error: LevelPlayAdError, adInfo: LevelPlayAdInfo) {
    }
    @JvmStatic
    fun onAdClosed(listener: LevelPlayInterstitialAdListener?, adInfo: LevelPlayAdInfo) {
    }
}
